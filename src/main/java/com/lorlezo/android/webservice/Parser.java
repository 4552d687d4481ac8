/*
 * Base for parsers that turn a response string into the object given to handleResult; parse may
 * throw.
 */
package com.lorlezo.android.webservice;

/**
 * 把接口返回的字符串解析成对象，解析结果交给界面的 handleResult
 */
public abstract class Parser {

    public abstract Object parse(String response) throws Exception;
}
