/*
 * Lists response statuses as enum constants, each carrying a string code and a message read
 * through getCode and getMsg. Codes 0 to 13 are general results, 100 to 105 cover login and
 * passwords, and 200 to 220 cover business errors. Up to 215 the codes name the same errors as the
 * CODE_ and MSG_ pairs in ConstantUtil, but from 216 the two tables assign different meanings, and
 * 13 (week format error) exists only here.
 */
package com.ssm.StatisticsServer.common.util;

/**
 * No lookup by code is defined, so mapping a code string back to an entry requires scanning
 * values() and comparing getCode with equals.
 */
public enum EnumStatus {
    /**
     * 成功代码
     */
    OPERATION_SUCCESS( "0", "操作成功"),
    /**
     * 操作失败
     */
    OPERATION_FAIL( "1", "操作失败"),
    /**
     * 参数为空
     */
    PARAM_ERROR( "2", "参数为空"),
    /**
     * 数据为空
     */
    DATA_NULL( "3", "数据为空"),
    /**
     * 查询失败
     */
    FIND_FAIL( "4", "查询失败"),
    /**
     * token令牌错误
     */
    TOKEN_FAIL( "5", "token令牌错误"),
    /**
     * 验证码为空
     */
    CODE_NULL( "6", "验证码为空"),
    /**
     * 验证码错误
     */
    CODE_ERROL( "7", "验证码错误"),
    /**
     * 上传文件格式错误
     */
    FORMAT_ERROR( "8", "上传文件格式错误"),
    /**
     * 上传文件失败
     */
    UPLOAD_FAIL( "9", "上传文件失败"),
    /**
     * 文件为空
     */
    FILE_NULL( "10", "文件为空"),
    /**
     * 排序重复
     */
    SORT_ERROR( "11", "排序重复"),
    /**
     * 导入Excel失败
     */
    IMPORT_ERROR( "12", "导入Excel失败"),
    /**
     * 星期格式错误
     */
    WEEK_ERROR( "13", "星期格式错误"),


    /**
     * 业务逻辑异常-登录
     */
    LOGIN_ERROR( "100", "用户名或密码为空"),
    /**
     * 业务逻辑异常-账号不存在
     */
    ACCOUNT_NOT_FIND( "101", "帐号不存在"),
    /**
     * 业务逻辑异常-密码错误
     */
    PASSWD_ERROR( "102", "密码不正确"),
    /**
     * 业务逻辑异常-用户名为空
     */
    ACCOUNT_NAME_EXCEPTION( "103", "请检查用户名"),
    /**
     * 业务逻辑异常-原密码错误
     */
    OLDPASSWD_ERROR( "104", "原密码不正确"),
    /**
     * 业务逻辑异常-新密码不能与原密码相同
     */
    PASSWD_CHECK_ERROR( "105", "新密码不能和原密码相同"),

    

    /**
     * 业务逻辑异常-该机构id不存在
     */
    DEPT_ID_ERROR( "200", "该机构Id不存在"),

    /**
     * 业务逻辑异常-该机构已设置考勤
     */
    ATTEND_SET_ERROR( "201", "该机构已设置考勤"),
     /**
     * 业务逻辑异常-没有该职场的考勤配置权限
     */
    ATTEND_SET_OPER_ERROR( "202", "没有该职场的考勤配置权限"),

    /**
     * 业务逻辑异常-该机构未配置考勤
     */
    ATTEND_SET_ERROR1( "203", "该机构未配置考勤"),
    
    /**
     * 业务逻辑异常-该职场未配置设备信息或经纬度，请在职场管理中配置
     */
    ATTEND_SET_ID_ERROR1( "204", "该职场未配置设备信息或经纬度，请在职场管理中配置"),
    
    /**
     * 业务逻辑异常-文件流操作异常
     */
    FILE_ERROR1( "205", "文件流操作异常"),
    
    /**
     * 业务逻辑异常-字符串转数字异常
     */
    INT2STRING_ERROR1( "206", "字符串转数字异常"),
    
    /**
     * 业务逻辑异常-类型格式错误
     */
    TYPEFORMAT_ERROR1( "207", "仅支持.mp4、.pdf格式，其他格式暂不支持"),
    
    /**
     * 业务逻辑异常-日期格式错误
     */
    DATEFORMAT_ERROR1( "208", "日期格式错误"),
    
    /**
     * 资源名称和类型不能同时重复
     */
    NAMEANDTYPE_ERROR( "209", "该类型资源名称已被使用，请使用其他资源名称"),
    
    /**
     * 资源不存在
     */
    RESOURCENULL_ERROR( "210", "该资源不存在或存在异常"),
    
    /**
     * 添加失败
     */
    SAVE_ERROR( "211", "添加/修改失败"),
    
    /**
     * 数据库操作异常
     */
    DATABASE_ERROR( "212", "操作数据库异常"),
    
    /**
     * 数据状态错误
     */
    NODATA_ERROR( "213", "请传需要修改的数据"),
    
    /**
     * 查询配置为空
     */
    ALLOCATION_ERROR( "214", "查询配置信息为空，请联系管理员添加配置信息"),
    
    /**
     * 输入错误状态码
     */
    STATUS_ERROR( "215", "输入的状态错误"),
    
    /**
     * token获取用户信息为空或过期
     */
    TOKEN_TIMEOUT_ERROR( "216", "token获取用户信息为空或token过期"),
    
    /**
     * 重复异常
     */
    ERROR_SAME_VALUE( "217", "数据重复"),
    
    

    /**
     * Json错误状态码
     */
    FORMAT_JSON_ERROR( "218", "传入的json有误"),
    
    /**
     * 操作接口异常
     */
    FOREIGN_INTERFACE_ERROR( "219", "操作接口异常"),
    
    /**
     * 调用外部接口错误
     */
    FOREIGN_INTERFACE_DO_ERROR( "220", "调用外部接口找不到信息或调用失败");

  	/**
  	 * Both fields are set only in the constructor and no setters exist, so each entry keeps its
  	 * code and message for the life of the program.
  	 */
  	private String code;
    private String msg;

    EnumStatus(String code, String msg) {
      this.code = code;
      this.msg = msg;
    }
    public String getCode() {
      return code;
    }
    public String getMsg() {
      return msg;
    }

}
