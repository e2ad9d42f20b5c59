/*
 * Stand-in for the user platform (an outside service), for runs and tests on this machine.
 * It answers the RabbitMQ queues getUserInfoByIdList, getUserInfoList and userLog from the users
 * in users.json. Start it as the README says.
 */
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Function;

public class UserPlatform {

    static JSONArray users;

    public static void main(String[] args) throws Exception {
        users = JSON.parseArray(Files.readString(Path.of(args.length > 0 ? args[0] : "stubs/users.json")));
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost(System.getProperty("rabbit.host", "localhost"));
        factory.setVirtualHost(System.getProperty("rabbit.vhost", "/"));
        Connection connection = factory.newConnection();
        Channel channel = connection.createChannel();
        answer(channel, "getUserInfoByIdList", UserPlatform::byIdList);
        answer(channel, "getUserInfoList", UserPlatform::list);
        answer(channel, "userLog", body -> {
            System.out.println("userLog " + body);
            return "0";
        });
        System.out.println("user platform stand-in is listening");
    }

    /** getUserInfoByIdList: the users with the given ids, in that order. */
    static String byIdList(String body) {
        JSONArray data = new JSONArray();
        for (Object id : JSON.parseObject(body).getJSONArray("userId")) {
            users.stream().map(u -> (JSONObject) u).filter(u -> u.getString("id").equals(id)).forEach(data::add);
        }
        return reply(data);
    }

    /** getUserInfoList: users whose username or real name contains content and whose phone contains phone. */
    static String list(String body) {
        JSONObject request = JSON.parseObject(body);
        String content = request.getString("content") == null ? "" : request.getString("content");
        String phone = request.getString("phone") == null ? "" : request.getString("phone");
        JSONArray data = new JSONArray();
        for (Object o : users) {
            JSONObject u = (JSONObject) o;
            if ((u.getString("username").contains(content) || u.getString("realName").contains(content))
                    && u.getString("phone").contains(phone)) {
                data.add(u);
            }
        }
        int page = request.getIntValue("page");
        int pageSize = request.getIntValue("pageSize");
        if (pageSize > 0) {
            int from = Math.min(Math.max(page - 1, 0) * pageSize, data.size());
            data = new JSONArray(data.subList(from, Math.min(from + pageSize, data.size())));
        }
        return reply(data);
    }

    static String reply(JSONArray data) {
        JSONObject reply = new JSONObject();
        reply.put("code", 0);
        reply.put("data", data);
        return reply.toJSONString();
    }

    static void answer(Channel channel, String queue, Function<String, String> handler) throws Exception {
        channel.queueDeclare(queue, true, false, false, null);
        channel.basicConsume(queue, true, (tag, delivery) -> {
            String answer = handler.apply(new String(delivery.getBody(), StandardCharsets.UTF_8));
            AMQP.BasicProperties props = new AMQP.BasicProperties.Builder()
                    .correlationId(delivery.getProperties().getCorrelationId())
                    .contentType("text/plain").contentEncoding("UTF-8").build();
            channel.basicPublish("", delivery.getProperties().getReplyTo(), props, answer.getBytes(StandardCharsets.UTF_8));
        }, tag -> { });
    }
}
