// Stand-in for vivo's pass-through message: carries the params that the host gives it.
package com.vivo.push.model;

import java.util.Map;

public class UnvarnishedMessage {
    private final Map<String, String> params;

    public UnvarnishedMessage(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
