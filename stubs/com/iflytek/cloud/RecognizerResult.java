// Stand-in for iFlytek's dictation result (com.iflytek.cloud), not served: the JSON text of one result.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String json;

    public RecognizerResult(String json) { this.json = json; }
    public String getResultString() { return json; }
}
