package com.ssm.StatisticsServer;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * 统计服务启动类; @EnableScheduling runs the day, week and month settlements on their cron.
 */
@SpringBootApplication
@EnableScheduling
public class StatisticsServerApplication {

    public static void main(String[] args) {
        SpringApplication.run(StatisticsServerApplication.class, args);
    }
}
