package app.iap

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.CountDownLatch

class BinderWaiter : ServiceConnection {
    var binder: IBinder? = null
    val connectedLatch = CountDownLatch(1)

    override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
        binder = serviceBinder
        // The binder is assigned before countDown, so a thread released from await sees it set.
        connectedLatch.countDown()
    }

    override fun onServiceDisconnected(name: ComponentName) {
        // This is only called when the connection to the service is lost
        // unexpectedly. It is *not* called when client unbinds.
    }

    override fun onNullBinding(name: ComponentName) {
        // A null binding still releases the latch, leaving binder null, so waiters do not block
        // forever.
        connectedLatch.countDown()
    }
}
