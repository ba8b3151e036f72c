package com.baidu.android.pushservice.f;

class q implements Runnable {

    final p sender;
    final boolean flag;

    q(p sender, boolean flag) {
        this.sender = sender;
        this.flag = flag;
    }

    @Override
    public void run() {
        // Bail out before sending if the network check on sender.context fails; sendPending then
        // stays unchanged.
        if (!com.baidu.frontia.base.b.a.b(sender.context)) {
            com.baidu.frontia.base.a.a.a.d("Statistics-BaseSender", "Network is not reachable!");
            return;
        }
        p.send(sender, flag);
        // The flag is cleared only after a send attempt, not on the early return.
        sender.sendPending = false;
    }
    
}
