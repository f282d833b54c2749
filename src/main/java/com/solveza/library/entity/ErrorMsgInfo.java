/*
 * Error state holder whose code, message and HTTP-code setters store a value only while the error
 * flag is true. This means setError(true) must come first; values set before that are dropped with
 * no sign.
 */
package com.solveza.library.entity;

public class ErrorMsgInfo {
	//是否错误
	private boolean isError = false;
	//错误代码
	private String errorCode;
	//错误信息
	private String errorMsg;
	//HttpCode
	private String httpCode;
	
	
	public String getErrorCode() {
		return errorCode;
	}
	public String getErrorMsg() {
		return errorMsg;
	}
	public String getHttpCode() {
		return httpCode;
	}
	public boolean isError() {
		return isError;
	}
	public void setError(boolean isError) {
		this.isError = isError;
	}
	public void setErrorCode(String errorCode) {
		if(this.isError){
			this.errorCode = errorCode;
		}
	}
	public void setErrorMsg(String errorMsg) {
		if(this.isError){
			this.errorMsg = errorMsg;
		}
	}
	public void setHttpCode(String httpCode) {
		if(this.isError){
			this.httpCode = httpCode;
		}
	}
}
