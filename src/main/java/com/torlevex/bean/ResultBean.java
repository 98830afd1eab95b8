/*
 * Base type that replies extend; subclasses such as ReviewBean add payload fields, and handlers
 * test isSuccess and read msg.
 */
package com.torlevex.bean;

/**
 * 所有返回结果Bean的基类: success为"1"表示成功,"0"表示服务器拒绝,"2"表示网络传输错误; msg为说明信息
 */
public class ResultBean {
	public String success;
	public String msg;

	public ResultBean() {
	}

	public ResultBean(String success, String msg) {
		this.success = success;
		this.msg = msg;
	}

	public String getSuccess() {
		return success;
	}

	public String getMsg() {
		return msg;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public boolean isSuccess() {
		// Only the exact string "1" counts as success; null, "0" or " 1" all give false.
		return "1".equals(success);
	}
}
