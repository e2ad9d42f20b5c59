/*
 * Holds the statistics server's shared constants as static fields. Numeric codes select query,
 * task, status, role and method types. String code and message pairs are used for responses. Other
 * fields hold configuration key names and display names for logged operations. Each CODE_ string
 * pairs with the MSG_ field of the same suffix, and EnumStatus carries a similar table as enum
 * entries. The nested AttendMeettingType enum maps a meeting code string back to its entry through
 * of, and IsWeekQueryUtil reads the QUERY_TYPE and TYPE values to decide its boolean results.
 */
package com.ssm.StatisticsServer.common.util;

import org.apache.commons.lang3.StringUtils;

/**
 * Every field is static and the class declares no instance fields or methods, so values are read
 * as ConstantUtil.NAME without creating an instance.
 */
public class ConstantUtil {
	/**
	 * IP地址
	 */
	public static String IP = "192.168.19.8";
	/**
	 * EXCEL导出结果
	 */
	public static String EXCEL_SUCCESS = "EXCEL导出成功";
	
	/**
	 * 暂无数据无法导出
	 */
	public static String EXCEL_NODATA = "暂无数据无法导出";

	/**
	 * 根据任务对象JSON中queryType字段判断统计类型：。0月1日2 周3项目4用户
	 */
	public static int QUERY_TYPE0=0;
	/**
	 * IsWeekQueryUtil.getIsWeekQuery returns true for QUERY_TYPE1 with any task type, and for
	 * QUERY_TYPE4 only when the task type equals TYPE1; for example (1, 0) and (4, 1) give true,
	 * while (4, 0) and (2, 1) give false.
	 */
	public static int QUERY_TYPE1=1;
	public static int QUERY_TYPE2=2;
	/**
	 * IsWeekQueryUtil.isqueryType returns true only for QUERY_TYPE3 or QUERY_TYPE4 when both the
	 * user name and the time are blank, so (3, null, "") is true and (3, "a", null) is false.
	 */
	public static int QUERY_TYPE3=3;
	public static int QUERY_TYPE4=4;
	
	
	
	/**
	 * 根据任务对象JSON中dayWeek字段判断周的第几天。
	 * 周1-周6
	 */
	public static int WEEK1=1;
	/**
	 * Only six day codes, 1 through 6, are defined; no constant covers a zero or a seventh day.
	 */
	public static int WEEK2=2;
	public static int WEEK3=3;
	public static int WEEK4=4;
	public static int WEEK5=5;
	public static int WEEK6=6;
	
	/**
	 * 根据任务对象JSON中type字段判断任务类型：。0 超时任务 1 回退任务 2 已完成任务
	 */
	public static int TYPE0=0;
	/**
	 * The TYPE order (0 timeout, 1 rollback, 2 completed) differs from TASK_COMPLETED,
	 * TASK_TIMEOUT and TASK_BACK further down (0 completed, 1 timeout, 2 rollback), so a value
	 * from one set must not be compared with a constant from the other.
	 */
	public static int TYPE1=1;
	public static int TYPE2=2;
	/**
	 * 计算多个回退总扣分时，判断解决回退操作的状态，若对方未处理则不扣分，只有对方处理后再进行扣分。
	 * 可能状态status：1待整改 2待复核、2待复核客户不用管 3被退回 4已退回客户不用管 5已完成客户不用管 6复核超时
	 */
	public static int STATUS1=1;
	/**
	 * Only the first three statuses listed in the javadoc have constants here.
	 */
	public static int STATUS2=2;
	public static int STATUS3=3;

	/**
	 * 方法类型
	 */
	public static int METHOD_TYPE1=1;
	/**
	 * METHOD_TYPE0 is declared after METHOD_TYPE4, but the values still run 0 to 4 with one
	 * constant each.
	 */
	public static int METHOD_TYPE2=2;
	public static int METHOD_TYPE3=3;
	public static int METHOD_TYPE4=4;
	public static int METHOD_TYPE0=0;

	/**
	 * 百分比基数
	 */
	public static double HUNDRED_PERCENT=100.0;
	
	/**
	 * WEB提供的API接口 方法是1 文件,2 PDF的URL
	 */
	public static int FILE_METHOD=1;
	public static int PDFURL_METHOD=2;
	
	/**
	 * 将该统计路由下所有的接口添加的权限验证
	 * token 用来验证 permission
	 */
	public static String CHECK_CODE="check_code";
	
	/**
	 * 分页
	 */
	public final static int PAGEINDEX = 0;
	/**
	 * PAGEINDEX and PAGESIZE are the only final fields of this class, so they are compile-time
	 * constants copied into callers' class files, while every other static field here can be
	 * reassigned at run time.
	 */
	public final static int PAGESIZE = 10;
	
	/**
	 * 执行成功
	 */
	public static String CODE_SUCCESS = "0";
	/**
	 * Codes 0 to 12 are general results, 100 to 105 concern login and passwords, and 200 onward
	 * concern business operations; all are strings, so compare them with equals rather than as
	 * numbers.
	 */
	public static String MSG_SUCCESS = "操作成功";
	
	/**
	 * 操作失败
	 */
	public static String CODE_ERROR = "1";
	public static String MSG_ERROR = "操作失败";

	/**
	 * 参数为空异常
	 */
	public static String CODE_PARAM_ERROR = "2";
	/**
	 * The message here reads as a parameter error, while EnumStatus.PARAM_ERROR with the same code
	 * "2" says the parameter is empty.
	 */
	public static String MSG_PARAM_ERROR = "参数异常";
	
	/**
	 * 数据为空
	 */
	public static String CODE_DATA_NULL = "3";
	public static String MSG_DATA_NULL = "数据为空";
	
	/**
	 * 查询失败
	 */
	public static String CODE_FIND_FAIL = "4";
	public static String MSG_FIND_FAIL = "查询失败";
	
	/**
	 * token令牌错误
	 */
	public static String CODE_TOKEN_FAIL = "5";
	public static String MSG_TOKEN_FAIL = "token令牌错误";
		
	/**
	 * 验证码为空
	 */
	public static String CODE_SECURITY_CODE_NULL = "6";
	public static String MSG_SECURITY_CODE_NULL = "验证码为空";
	
	/**
	 * 验证码错误
	 */
	public static String CODE_SECURITY_CODE_ERROR = "7";
	public static String MSG_SECURITY_CODE_ERROR = "验证码错误";
	
	/**
	 * 上传文件格式错误
	 */
	public static String CODE_UPLOAD_FORMAT_ERROR = "8";
	public static String MSG_UPLOAD_FORMAT_ERROR = "上传文件格式错误";
	
	/**
	 * 上传文件失败
	 */
	public static String CODE_UPLOAD_FAIL = "9";
	public static String MSG_UPLOAD_FAIL = "上传文件失败";
	
	/**
	 * 文件为空
	 */
	public static String CODE_FILE_NULL = "10";
	public static String MSG_FILE_NULL = "文件为空";
	
	/**
	 * 排序重复
	 */
	public static String CODE_SORT_ERROR = "11";
	public static String MSG_SORT_ERROR = "排序重复";
	
	/**
	 * 导入Excel失败
	 */
	public static String CODE_IMPORT_ERROR = "12";
	public static String MSG_IMPORT_ERROR = "导入Excel失败";
		
	/**
	 * 业务逻辑异常-登录
	 */
	public static String CODE_LOGIN_ERROR = "100";
	public static String MSG_LOGIN_ERROR = "用户名或密码为空";
	
	/**
	 * 业务逻辑异常-账号不存在
	 */
	public static String CODE_ACCOUNT_NOT_FIND = "101";
	public static String MSG_ACCOUNT_NOT_FIND = "帐号不存在";
	
	/**
	 * 业务逻辑异常-密码错误
	 */
	public static String CODE_PASSWD_ERROR = "102";
	public static String MSG_PASSWD_ERROR = "密码不正确";
	
	/**
	 * 业务逻辑异常-用户名为空
	 */
	public static String CODE_ACCOUNT_NAME_EXCEPTION = "103";
	public static String MSG_ACCOUNT_NAME_EXCEPTION = "请检查用户名";
	
	/**
	 * 业务逻辑异常-原密码错误
	 */
	public static String CODE_OLDPASSWD_ERROR = "104";
	public static String MSG_OLDPASSWD_ERROR = "原密码不正确";
	
	/**
	 * 业务逻辑异常-新密码不能与原密码相同
	 */
	public static String CODE_PASSWD_CHECK_ERROR = "105";
	public static String MSG_PASSWD_CHECK_ERROR = "新密码不能和原密码相同";
	
	/**
	 * 业务逻辑异常-该机构id不存在
	 */
	public static String CODE_DEPT_ID_ERROR = "200";
	public static String MSG_DEPT_ID_ERROR = "该机构Id不存在";

	/**
	 * 业务逻辑异常-该机构已设置考勤
	 */
	public static String CODE_ATTEND_SET_ERROR = "201";
	public static String MSG_ATTEND_SET_ERROR = "该机构已设置考勤";
	
	/**
	 * 业务逻辑异常-没有该职场的考勤配置权限
	 */
	public static String CODE_ATTEND_SET_OPER_ERROR = "202";
	public static String MSG_ATTEND_SET_OPER_ERROR = "没有该职场的考勤配置权限";
	
	/**
	 * 业务逻辑异常-该机构未配置考勤
	 */
	public static String CODE_ATTEND_SET_ERROR1 = "203";
	public static String MSG_ATTEND_SET_ERROR1 = "该机构未配置考勤";
	
	/**
	 * 业务逻辑异常-该职场未配置设备信息或经纬度，请在职场管理中配置
	 */
	public static String CODE_ATTEND_SET_ID_ERROR1 = "204";
	public static String MSG_ATTEND_SET_ID_ERROR1 = "该职场未配置设备信息或经纬度，请在职场管理中配置";
	
	/**
	 * 业务逻辑异常-文件流操作异常
	 */
	public static String CODE_FILE_ERROR1 = "205";
	public static String MSG_FILE_ERROR1 = "文件流操作异常";
	
	/**
	 * 业务逻辑异常-字符串转数字异常
	 */
	public static String CODE_INT2STRING_ERROR1 = "206";
	public static String MSG_INT2STRING_ERROR1 = "字符串转数字异常";
	
	/**
	 * 业务逻辑异常-类型格式错误
	 */
	public static String CODE_TYPEFORMAT_ERROR1 = "207";
	public static String MSG_TYPEFORMAT_ERROR1 = "仅支持.mp4、.pdf格式，其他格式暂不支持";
	
	/**
	 * 业务逻辑异常-日期格式错误
	 */
	public static String CODE_DATEFORMAT_ERROR1 = "208";
	public static String MSG_DATEFORMAT_ERROR1 = "日期格式错误";
	
	/**
	 * 资源名称和类型不能同时重复
	 */
	public static String CODE_NAMEANDTYPE_ERROR = "209";
	public static String MSG_NAMEANDTYPE_ERROR = "该类型资源名称已被使用，请使用其他资源名称";
	
	/**
	 * 资源不存在
	 */
	public static String CODE_RESOURCENULL_ERROR = "210";
	public static String MSG_RESOURCENULL_ERROR = "该资源不存在或存在异常";
	
	/**
	 * 添加失败
	 */
	public static String CODE_SAVE_ERROR = "211";
	public static String MSG_SAVEL_ERROR = "添加/修改失败";
	
	/**
	 * 数据库操作异常
	 */
	public static String CODE_DATABASE_ERROR = "212";
	public static String MSG_DATABASE_ERROR = "操作数据库异常";
	
	/**
	 * 数据状态错误
	 */
	public static String CODE_NODATA_ERROR = "213";
	public static String MSG_NODATA_ERROR = "请传需要修改的数据";
	
	/**
	 * 查询配置为空
	 */
	public static String CODE_ALLOCATION_ERROR = "214";
	public static String MSG_ALLOCATION_ERROR = "查询配置信息为空，请联系管理员添加配置信息";
	
	/**
	 * 输入错误状态码
	 */
	public static String CODE_STATUS_ERROR = "215";
	public static String MSG_STATUS_ERROR = "输入的状态错误";
	
	/**
	 * Json错误状态码
	 */
	public static String CODE_JSON_ERROR = "216";
	/**
	 * From 216 on the numbering departs from EnumStatus: here 216 is the JSON error and 217 the
	 * interface error, while in EnumStatus 216 is the token timeout and 217 the duplicate-data
	 * error, so the same code string carries a different meaning depending on which table produced
	 * it.
	 */
	public static String MSG_JSON_ERROR = "传入的json有误";
	
	/**
	 * 操作接口异常
	 */
	public static String CODE_INTERFACE_ERROR = "217";
	public static String MSG_INTERFACE_ERROR = "操作接口异常";
	
	/**
	 * 调用外部接口错误
	 */
	public static String CODE_FORGEIN_ERROR = "218";
	public static String MSG_FORGEIN_ERROR = "调用外部接口找不到信息或调用失败";
	
	/**
	 * 操作token错误
	 */
	public static String CODE_TOKEN_ERROR1 = "219";
	public static String MSG_TOKEN_ERROR1 = "token获取用户信息失败";
	
	/**
	 * 参数为空异常
	 */
	public static String CODE_NULL_ERROR = "220";
	public static String MSG_NULL_ERROR = "参数为空";
	
	/**
	 * 重复异常
	 */
	public static String CODE_SAME_ERROR = "221";
	/**
	 * Code 221 has no counterpart in EnumStatus, whose entries stop at 220.
	 */
	public static String MSG_SAME_ERROR = "数据重复";
	
	/**
	 * 角色比例配置
	 */
	//主审调整比例
	public static String ROLE_PERCENT_REFEREE = "refereeStart";
	//从审调整比例
	public static String ROLE_PERCENT_AUXILIARY = "auxiliaryStart";
	//主打调整比例
	public static String ROLE_PERCENT_MAIN = "mainStart";
	//从打调整比例
	public static String ROLE_PERCENT_follow = "followStart";
	//最大占比值
	public static String MAX_PERCENT = "100";
	
	
	/**
	 * 任务角色
	 * 主审 0 从审 1 主打 2 从打 3
	 *
	 */
	public static int TASK_ROLE_CODE_REFEREE = 0;
	public static String TASK_ROLE_NAME_REFEREE = "主审";
	public static int TASK_ROLE_CODE_AUXILIARY = 1;
	public static String TASK_ROLE_NAME_AUXILIARY = "从审";
	public static int TASK_ROLE_CODE_MAIN = 2;
	public static String TASK_ROLE_NAME_MAIN = "主打";
	public static int TASK_ROLE_CODE_FOLLOW = 3;
	public static String TASK_ROLE_NAME_FOLLOW = "从打";

	/**
	 * 操作角色
	 * 业务管理员
	 */
	public static String OPERATIONROLE_BUSINESS_ROLE = "业务管理员";
	
	/**
	 * 操作模块
	 * 统计模块
	 */
	public static String OPERATION_TRAIN_MODULE = "统计模块";
	
	/**
	 * 导出操作名称
	 */
	public static String OPERATION_EXPORTPERFRANKING_NAME = "绩效排名导出";
	/**
	 * These operation names, like OPERATIONROLE_BUSINESS_ROLE and OPERATION_TRAIN_MODULE, are
	 * plain display strings with no code attached.
	 */
	public static String OPERATION_EXPORTPERF_NAME = "绩效明细导出";
	public static String OPERATION_EXPORTPOINTSTATIS_NAME = "积分统计导出";
	public static String OPERATION_EXPORTPOINTDETAIL_NAME = "积分明细导出";
	public static String OPERATION_EXPORTTASKSTATIS_NAME = "任务统计信息导出";
	public static String OPERATION_EXPORTTASKDETAIL_NAME = "任务明细信息导出";
	public static String OPERATION_EXPORTWAGEDETAIL_NAME = "劳务费明细信息导出";
	public static String OPERATION_EXPORTWORKSTATIS_NAME = "工作量统计信息导出";
	public static String OPERATION_EXPORTWORKDETAIL_NAME = "工作量明细信息导出";
	/**
	 * 保存配置信息
	 */
	public static String OPERATION_SAVEALLOCATION_NAME="保存综合配置";
	
	/**
	 * 绩效积分原因
	 * 任务超时
	 */
	public static String PERFORMANCE_POINTSREASON_TASKTIMEOUT_NAME = "timeoutPoints";
	/**
	 * Each points reason is a pair of a key string and an integer code: 0 for task timeout, 1 for
	 * invalid rollback, 2 for invalid picture.
	 */
	public static int PERFORMANCE_POINTSREASON_TASKTIMEOUT = 0;
	
	public static String PERFORMANCE_POINTSREASON_TASKBACKINVALID_NAME = "rollbackPoints";
	public static int PERFORMANCE_POINTSREASON_TASKBACKINVALID = 1;
	
	public static String PERFORMANCE_POINTSREASON_PICTUREINVALID_Name = "picDeductPerformance";
	public static int PERFORMANCE_POINTSREASON_PICTUREINVALID = 2;
	
	/**
	 * 劳务费-积分-任务状态
	 */
	public static int TASK_COMPLETED = 0;
	public static String TASK_COMPLETED_NAME = "已完成任务";
	public static int TASK_TIMEOUT = 1;
	public static String TASK_TIMEOUT_NAME = "超时任务";
	public static int TASK_BACK = 2;
	public static String TASK_BACK_NAME = "回退任务";
	
	/**
	 * 奖惩原因配置- 奖惩原因编码 ---------------奖励
	 */
	public static String REWARDCAUSE_CODE_EURGENTTASK = "1";
	/**
	 * Reward cause codes are the strings "1" to "4", each followed by its display name.
	 */
	public static String REWARDCAUSE_NAME_EURGENTTASK = "完成一个紧急任务";
	
	public static String REWARDCAUSE_CODE_COMPLETETASK = "2";
	public static String REWARDCAUSE_NAME_COMPLETETASK = "每天均有完成任务";
	
	public static String REWARDCAUSE_CODE_MAXWORKLOAD = "3";
	public static String REWARDCAUSE_NAME_MAXWORKLOAD = "每个自然日工作量最高";
	
	public static String REWARDCAUSE_CODE_MORETASK = "4";
	public static String REWARDCAUSE_NAME_MORETASK = "完成_个以上任务";
	
	/**
	 * 描述词汇
	 */
	public static String REWARDCAUSE_DESCRIBING_AWARD = "奖励";
	public static String REWARDCAUSE_DESCRIBING_REPORT = "公告";
	
	/**
	 * 消息提示
	 */
	public static String MESSAGEINTERCEPTORMESSAGE = "shenjiaosuo";
		
	/**
	 * 会议枚举类
	 */
	public enum AttendMeettingType {
		  /**
		   * Codes "0", "1" and "2" are distinct, so the duplicate check in of cannot throw with
		   * these entries; adding an entry that reuses a code other than "0" would make of throw
		   * for that code.
		   */
		  ALL_MEETING("0", "全部"), MORNING_MEETING("1", "晨会"), EVENING_WILL("2", "夕会");
		  
		  private String no;
		  private String name;
		  
		  AttendMeettingType(String no, String name) {
		      this.no = no;
		      this.name = name;
		  }
		  /**
		   * Returns null for a blank code and for a code no entry has, for example of("3");
		   * of("1") returns MORNING_MEETING. Callers must handle the checked Exception even though
		   * the current entries never trigger it.
		   */
		  public static AttendMeettingType of(String no) throws  Exception{
		      // StringUtils.isBlank is true for null, empty and whitespace-only strings, so none
		      // of these reach the equals calls below.
		      if(StringUtils.isBlank(no)){
		          return null;
		      }
		      boolean flag = true;
		      AttendMeettingType result = null;
		      // Code "0" skips the duplicate check; if several entries shared it, the last one in
		      // declaration order would be returned, which today is ALL_MEETING.
		      if("0".equals(no)){
		          for(AttendMeettingType item:AttendMeettingType.values()){
		              if(no.equals(item.getNo())){
		                  result = item;
		              }
		          }
		          return result;
		      }

		      // flag starts true and is cleared by the first match, so a second entry with the
		      // same code throws instead of silently replacing the first.
		      for(AttendMeettingType item:AttendMeettingType.values()){
		          if(no.equals(item.getNo())){
		              if(!flag){
		                  throw new Exception("两个会议类型编号相同，都为"+no);
		              }
		              flag =false;
		              result = item;
		          }
		      }

		      return result;

		  }

		  public String getNo() {
		      return no;
		  }

		  public String getName() {
		      return name;
		  }
	}


}
