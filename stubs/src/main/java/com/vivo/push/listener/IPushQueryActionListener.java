// Stand-in for vivo's push SDK query listener.
package com.vivo.push.listener;

public interface IPushQueryActionListener {
    void onSuccess(String result);

    void onFail(int errorCode);
}
