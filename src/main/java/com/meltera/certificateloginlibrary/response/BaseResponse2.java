/*
 * Carries the error number and error message array of a server response. SMSLoginResponse extends
 * it to add its login result fields.
 */
package com.meltera.certificateloginlibrary.response;

public class BaseResponse2 {

    private int errorNumber;
    private String[] errors;

    /**
     * The only constructor, so every subclass must pass an error number and an error array through
     * super.
     */
    public BaseResponse2(int errorNumber, String[] errors) {
        this.errorNumber = errorNumber;
        this.errors = errors;
    }

    public int getErrorNumber() {
        return errorNumber;
    }

    public void setErrorNumber(int errorNumber) {
        this.errorNumber = errorNumber;
    }

    public String[] getErrors() {
        return errors;
    }

    public void setErrors(String[] errors) {
        this.errors = errors;
    }
}
