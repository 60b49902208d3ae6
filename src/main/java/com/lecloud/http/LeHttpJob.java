package com.lecloud.http;

/**
 * A log request the JS asked for: its action (1 is a GET) and URL.
 */
public class LeHttpJob {
    public int action;
    public String uri;
}
