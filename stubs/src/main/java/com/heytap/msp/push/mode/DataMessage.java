// Stand-in for OPPO's push message: carries the dataExtra string that the host gives it.
package com.heytap.msp.push.mode;

public class DataMessage {
    private final String dataExtra;

    public DataMessage(String dataExtra) {
        this.dataExtra = dataExtra;
    }

    public String getDataExtra() {
        return dataExtra;
    }
}
