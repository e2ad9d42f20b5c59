/*
 * Builds labor-fee listings by joining user records from a remote user service with wage rows from
 * the database. Each public method sends a query through the Sender, requires the reply's code to
 * be 0, and turns its data array into UserDTOs. It then asks WageDao for that billing month's rows
 * for those users and copies username and real name onto rows whose userId matches. The admin
 * listing decrypts ID card, bank card and phone with the AES key and masks them, the Excel export
 * writes them fully decrypted, and the per-user listing blanks them. The two listings page with
 * PageHelper and return a WebPageResponse, while the export streams an .xls file and signals
 * failure by throwing RuntimeException.
 */
package com.ssm.StatisticsServer.service.wageservice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageHelper;
import com.ssm.StatisticsServer.common.base.PageBean;
import com.ssm.StatisticsServer.common.base.WebPageResponse;
import com.ssm.StatisticsServer.common.util.AESUtil;
import com.ssm.StatisticsServer.common.util.EnumStatus;
import com.ssm.StatisticsServer.common.util.ExportExcelUtil;
import com.ssm.StatisticsServer.common.util.RegUtil;
import com.ssm.StatisticsServer.common.util.message.Sender;
import com.ssm.StatisticsServer.domain.wagedao.WageDao;
import com.ssm.StatisticsServer.model.model_dto.user.UserDTO;
import com.ssm.StatisticsServer.model.model_dto.wage.WageDTO;
import com.ssm.StatisticsServer.model.model_dto.wage.WageRequestDTO;
import com.ssm.StatisticsServer.model.model_vo.wage.WageEeVO;
import com.ssm.StatisticsServer.model.model_vo.wage.WageShowVO;
import com.ssm.StatisticsServer.model.model_vo.wage.WageVO;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class WageService {
    /**
     * Logger for remote-call and database failures; callers only see a generic failure code.
     */
    private static final Logger log = Logger.getLogger(WageService.class);

    @Autowired
    private WageDao wageDao;

    /**
     * Key from the aes_key property, passed to AESUtil.decrypt for the stored ID card, bank card
     * and phone columns.
     */
    @Value("${aes_key}")
    private String AES_KEY;

    /**
     *  后台管理接口,列出当前公司所有员工对应月份的劳务费
     * 思路： 查询满足查询要求的员工信息  --》 根据员工查询指定月份的劳务费数据  --》填充数据
     * @param sender
     * @param wageRequestDTO
     * @return
     * @throws Exception
     */
    public WebPageResponse listWageInfoBack(Sender sender, WageRequestDTO wageRequestDTO) throws Exception {
        PageBean<WageVO> wageVOPageBean = null;
        List<WageVO> wageVOList = null;
        String result = null;
        // The remote search gets page 0 and pageSize 0. Paging is applied later, locally, to the
        // wage query by PageHelper.
        Map map = new HashMap();
        map.put("content", wageRequestDTO.getAccountName());//  从元数据信息中获取满足要求的员工
        map.put("phone", wageRequestDTO.getTel());
        map.put("page", 0);
        map.put("pageSize", 0);
        map.put("type", 0);

        try {
            // A thrown send is turned into an OPERATION_FAIL response, so the caller never sees
            // the exception.
            result = sender.send(JSON.toJSON(map), "getUserInfoList");
        } catch (Exception e) {
            log.error("调用/business/getUserInfoList接口失败:  " + e);
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.OPERATION_FAIL.getMsg());
        }

        // A null parse result and a nonzero code are both rejected with OPERATION_FAIL. Only a
        // reply whose code parses to 0 reaches the data handling below.
        JSONObject resultObject = JSONObject.parseObject(result);

        if ((resultObject != null)) {
            //判断调用外部接口返回的状态
            if (resultObject == null || Integer.parseInt(resultObject.get("code").toString()) != 0) {
                log.error("外部接口调用成功但返回的数据为null或者查询出来的状态为失败");
                return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.OPERATION_FAIL.getMsg());
            }
        } else {//外部接口返回的数据为空
            log.error("外部接口调用成功但返回的数据为null或者查询出来的状态为失败");
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.OPERATION_FAIL.getMsg());
        }

        //调用外部接口成功,数据给前端返回
        JSONArray dataObject = (JSONArray) resultObject.get("data");
        // With no data array the call still counts as success: the response carries a null list,
        // and its page figures come from a PageBean built over null.
        if (dataObject == null) {
            log.debug("用户传过来的数据" + JSON.toJSONString(result));
            wageVOPageBean = new PageBean(wageVOList);
            return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), wageVOList, wageVOPageBean.getPageNum(), wageVOPageBean.getTotal(), wageVOPageBean.getPages());
        }

        // Each array element is serialized back to JSON text and parsed into a UserDTO. The list
        // keeps the remote order and is reused both for the query and for the join below.
        List<UserDTO> userDTOList = new ArrayList<>();
        for (int i = 0; i < dataObject.size(); i++) {
            UserDTO userDTO = JSON.parseObject(JSON.toJSONString(dataObject.get(i)), UserDTO.class);
            userDTOList.add(userDTO);
        }

        //返回的数据不为空，再根据userId去数据库查询数据
        if (dataObject.size() <= 0) {
            wageVOList = new ArrayList<>();
        } else {
            try {
                // PageHelper pages the next query run on this thread, so startPage must stay
                // directly before listWageInfo with nothing queried in between.
                PageHelper.startPage(wageRequestDTO.getPage(), wageRequestDTO.getPageSize());
                wageVOList = wageDao.listWageInfo(new WageDTO(wageRequestDTO.getBillingMonth(), userDTOList));
            } catch (Exception e) {
                log.error("listWageInfo方法查询数据库操作异常：" + e);
                return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.OPERATION_FAIL.getMsg());
            }

            //用外部接口返回的用户信息填充字段，并解密、隐藏敏感信息
            for (UserDTO userDTO : userDTOList) {
                for (WageVO wageVO : wageVOList) {
                    if (userDTO.getId().equals(wageVO.getUserId())) {
                        wageVO.setUserName(userDTO.getUsername());
                        wageVO.setRealName(userDTO.getRealName());
                        // Each sensitive field is decrypted, trimmed and then masked by RegUtil,
                        // so the admin page never gets the full value.
                        wageVO.setIdCard(RegUtil.hideCert(AESUtil.decrypt(wageVO.getIdCard(), AES_KEY).toString().trim()));
                        wageVO.setBankCard(RegUtil.hideBankCard(AESUtil.decrypt(wageVO.getBankCard(), AES_KEY).toString().trim()));
                        wageVO.setTel(RegUtil.hidePhone(AESUtil.decrypt(wageVO.getTel(), AES_KEY).toString().trim()));
                    }
                }
            }
        }

        // Page number, total and page count are read from a PageBean wrapped around the list the
        // paged query returned.
        wageVOPageBean = new PageBean(wageVOList);
        return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), wageVOList, wageVOPageBean.getPageNum(), wageVOPageBean.getTotal(), wageVOPageBean.getPages());
    }

    /**
     *  后台管理接口,将当前公司所有员工对应月份的劳务费以excel的格式导出
     * 思路： 查询满足查询要求的员工信息  --》 根据员工查询指定月份的劳务费数据  --》填充数据 --》导出excel
     * @param sender
     * @param request
     * @param response
     * @throws Exception
     */
    public void exportWage(Sender sender, HttpServletRequest request, HttpServletResponse response) throws Exception {
        //response.reset()是为了在写数据之前先清空response里面可能存在的缓存和消息信息
        response.reset();
        //设置游览器的编码
        response.setContentType("application/octet-stream");
        response.setContentType("application/vnd.ms-excel; charset=utf-8");

        String fileName = "WageOfMonth";
        //设置下载文件名
        try {
            // The name's bytes in the platform charset are read back as ISO-8859-1. For the ASCII
            // name "WageOfMonth" the text is unchanged, and the header becomes
            // attachment;filename=WageOfMonth.xls.
            response.setHeader("Content-Disposition", "attachment;filename=" + new String(fileName.getBytes(), "iso-8859-1") + ".xls");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            log.error("可能会不存在这种字符集，所以异常处理");
        }
        response.setCharacterEncoding("utf-8");

        // The filters come straight from request parameters, not from a DTO. A missing parameter
        // yields null in the query map.
        String tel = request.getParameter("tel");
        String accountName = request.getParameter("accountName");
        String billingMonth = request.getParameter("billingMonth");
        request.getParameter("cardUserName");

        List<WageEeVO> wageEeVOList = null;
        String result = null;
        Map map = new HashMap();
        map.put("content", accountName);
        map.put("phone", tel);
        map.put("page", 0);
        map.put("pageSize", 0);
        map.put("type", 0);

        try {
            result = sender.send(JSON.toJSON(map), "getUserInfoList");
        } catch (Exception e) {
            log.error("调用/business/getUserInfoList接口失败:  " + e);
            // Send failures, a bad reply code and DAO errors all surface as the same
            // RuntimeException message. The underlying cause goes only to the log.
            throw new RuntimeException("明细表导出时发生异常");
        }
        JSONObject resultObject = JSONObject.parseObject(result);

        if ((resultObject != null)) {
            //判断调用外部接口返回的状态
            if (resultObject == null || Integer.parseInt(resultObject.get("code").toString()) != 0) {
                log.error("外部接口调用成功但返回的数据为null或者查询出来的状态为失败");
                throw new RuntimeException("明细表导出时发生异常");
            }
        } else {//外部接口返回的数据为空
            log.error("外部接口调用成功但返回的数据为null或者查询出来的状态为失败");
            throw new RuntimeException("明细表导出时发生异常");
        }

        JSONArray dataObject = (JSONArray) resultObject.get("data");
        // A missing data array returns with only the headers set and no workbook body.
        if (dataObject == null) {
            log.error("外部调用接口数据为空");
            return;
        }
        List<UserDTO> userDTOList = new ArrayList<>();
        for (int i = 0; i < dataObject.size(); i++) {
            UserDTO userDTO = JSON.parseObject(JSON.toJSONString(dataObject.get(i)), UserDTO.class);
            userDTOList.add(userDTO);
        }

        //返回的数据不为空，再根据userId去数据库查询数据
        if (dataObject.size() <= 0) {
            wageEeVOList = new ArrayList<>();
        } else {
            try {
                // No PageHelper call is made here, so the export takes every matching row for the
                // month rather than one page.
                wageEeVOList = wageDao.listWageEeVO(new WageDTO(billingMonth, userDTOList));
            } catch (Exception e) {
                log.error("劳务费查询失败" + e);
                throw new RuntimeException("明细表导出时发生异常");
            }
            //用外部接口返回的用户信息填充字段，并解密敏感信息
            for (UserDTO user : userDTOList) {
                for (WageEeVO wageVO : wageEeVOList) {
                    if (user.getId().equals(wageVO.getUserId())) {
                        wageVO.setUserName(user.getUsername());
                        wageVO.setRealName(user.getRealName());
                        // Unlike the admin listing, values are only decrypted and trimmed, not
                        // masked. The spreadsheet therefore carries full ID card, bank card and
                        // phone numbers.
                        wageVO.setIdCard(AESUtil.decrypt(wageVO.getIdCard(), AES_KEY).toString().trim());
                        wageVO.setBankCard(AESUtil.decrypt(wageVO.getBankCard(), AES_KEY).toString().trim());
                        wageVO.setTel(AESUtil.decrypt(wageVO.getTel(), AES_KEY).toString().trim());
                    }
                }
            }

            //将WageEeVO类型的对象转化为WageShowVO类型的对象
            List<WageShowVO> wageShowVOList = new ArrayList<>();
            // Copies twelve fields one-to-one into WageShowVO, the class whose fields
            // ExportExcelUtil reads for the columns.
            for (WageEeVO eeVO : wageEeVOList) {
                WageShowVO showVO = new WageShowVO();
                showVO.setUserName(eeVO.getUserName());
                showVO.setRealName(eeVO.getRealName());
                showVO.setTel(eeVO.getTel());
                showVO.setIdCard(eeVO.getIdCard());
                showVO.setBankCard(eeVO.getBankCard());
                showVO.setCardAddress(eeVO.getCardAddress());
                showVO.setWage(eeVO.getWage());
                showVO.setWorkloadWage(eeVO.getWorkloadWage());
                showVO.setIntegralWage(eeVO.getIntegralWage());
                showVO.setPerformanceWage(eeVO.getPerformanceWage());
                showVO.setNetWage(eeVO.getNetWage());
                showVO.setBillingMonth(eeVO.getBillingMonth());
                wageShowVOList.add(showVO);
            }

            //输出数据到excel
            if (wageEeVOList == null || wageEeVOList.size() <= 0) {
                return;
            }
            ExportExcelUtil<WageShowVO> ex = new ExportExcelUtil<WageShowVO>();
            // The field names derived from WageShowVO are passed to exportExcel together with the
            // twelve display titles below. A field added to WageShowVO needs a matching title
            // here.
            String[] headers = ex.exportExcelHeader(WageShowVO.class);
            String title = "劳务费明细表";
            String[] headerTitle = {"用户名", "真实姓名", "联系方式", "身份证号码", "银行卡", "银行卡开户行", "实发劳务费", "税后劳务费", "工作量兑换劳务费", "积分兑换劳务费", "绩效奖励", "结算日期"};
            OutputStream out = null;
            try {
                // The stream is obtained only after all headers are set. It is handed to
                // exportExcel and not closed in this method.
                out = response.getOutputStream();
                ex.exportExcel(title, headerTitle, headers, wageShowVOList, out);
            } catch (Exception e) {
                log.error("明细表导出时失败" + e);
                throw new RuntimeException("明细表导出时发生异常");
            }
        }
    }


    /**
     *  前端普通用户接口,列出相关月份的所有劳务费
     * 思路： 查询当前用户的信息  --》 根据用户查询指定月份的劳务费数据  --》填充数据
     * @param sender
     * @param wageRequestDTO
     * @return
     * @throws Exception
     */
    public WebPageResponse listWage(Sender sender, WageRequestDTO wageRequestDTO, String userId) throws Exception {
        PageBean<WageVO> wageVOPageBean = null;
        List<WageVO> wageVOList = null;
        String result = null;
        // The remote lookup by id expects an array under the key "userId", so the single current
        // user is wrapped in a one-element array.
        String[] userIdArray = new String[1];
        userIdArray[0] = userId;

        Map map = new HashMap();
        map.put("userId", userIdArray);
        try {
            result = sender.send(JSON.toJSON(map), "getUserInfoByIdList");
        } catch (Exception e) {
            log.error("调用/business/getUserInfoList接口失败:  " + e);
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.OPERATION_FAIL.getMsg());
        }
        JSONObject resultObject = JSONObject.parseObject(result);

        if ((resultObject != null)) {
            //判断调用外部接口返回的状态
            if (resultObject == null || Integer.parseInt(resultObject.get("code").toString()) != 0) {
                log.error("外部接口调用成功但返回的数据为null或者查询出来的状态为失败");
                return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.OPERATION_FAIL.getMsg());
            }
        } else {//外部接口返回的数据为空
            log.error("外部接口调用成功但返回的数据为null或者查询出来的状态为失败");
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.OPERATION_FAIL.getMsg());
        }

        JSONArray dataObject = (JSONArray) resultObject.get("data");
        // Unlike listWageInfoBack, a missing data array here is reported as OPERATION_FAIL rather
        // than as an empty success.
        if (dataObject == null) {
            log.error("外部调用接口数据为空");
            return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.OPERATION_FAIL.getMsg());
        }
        List<UserDTO> userDTOList = new ArrayList<>();
        for (int i = 0; i < dataObject.size(); i++) {
            UserDTO userDTO = JSON.parseObject(JSON.toJSONString(dataObject.get(i)), UserDTO.class);
            userDTOList.add(userDTO);
        }


        //返回的数据不为空，再根据userId去数据库查询数据
        if (dataObject.size() <= 0) {
            wageVOList = new ArrayList<>();
        } else {
            try {
                // Same PageHelper ordering rule as in listWageInfoBack: startPage must immediately
                // precede the query it pages.
                PageHelper.startPage(wageRequestDTO.getPage(), wageRequestDTO.getPageSize());
                wageVOList = wageDao.listWageInfo(new WageDTO(wageRequestDTO.getBillingMonth(), userDTOList));
            } catch (Exception e) {
                log.error("listWageInfo方法查询数据库操作异常：  " + e);
                return new WebPageResponse(EnumStatus.OPERATION_FAIL.getCode(), EnumStatus.OPERATION_FAIL.getMsg());
            }

            //用外部接口返回的用户信息填充字段，并清空敏感信息
            for (UserDTO userDTO : userDTOList) {
                for (WageVO wageVO : wageVOList) {
                    if (userDTO.getId().equals(wageVO.getUserId())) {
                        wageVO.setUserName(userDTO.getUsername());
                        wageVO.setRealName(userDTO.getRealName());
                        // Sensitive fields are set to empty strings rather than decrypted, so the
                        // ordinary user's response never contains them in any form.
                        wageVO.setIdCard("");
                        wageVO.setBankCard("");
                        wageVO.setTel("");
                    }
                }
            }
        }

        // The paging figures come from a PageBean over the returned list, as in the admin listing.
        wageVOPageBean = new PageBean(wageVOList);
        return new WebPageResponse(EnumStatus.OPERATION_SUCCESS.getCode(), EnumStatus.OPERATION_SUCCESS.getMsg(), wageVOList, wageVOPageBean.getPageNum(), wageVOPageBean.getTotal(), wageVOPageBean.getPages());
    }

}
