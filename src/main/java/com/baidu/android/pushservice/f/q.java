package com.baidu.android.pushservice.f;

class q implements Runnable {

    final p b;
    final boolean a_4;

    q(p s, boolean f) {
        b = s;
        a_4 = f;
    }

    @Override
    public void run() {
        // Bail out before sending if the network check on b.a_4 fails; c_3 then stays unchanged.
        if (!com.baidu.frontia.base.b.a.b(b.a_4)) {
            com.baidu.frontia.base.a.a.a.d("Statistics-BaseSender", "Network is not reachable!");
            return;
        }
        p.access$3500(b, a_4);
        // The flag is cleared only after a send attempt, not on the early return.
        b.c_3 = false;
    }
    
}
