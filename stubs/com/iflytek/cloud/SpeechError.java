// Stand-in for iFlytek's error (com.iflytek.cloud), not served.
package com.iflytek.cloud;

public class SpeechError extends Exception {}
