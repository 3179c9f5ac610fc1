package com.qualcomm.atfwd;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.CountDownLatch;

/**
 * Answers the AT command named by getCommandName.
 */
public interface AtCmdHandler {

    String getCommandName();

    AtCmdResponse handleCommand(AtCmd cmd);

    /**
     * A binding to the app's IAtCmdSprintService. Commands arrive on a binder thread, so the
     * connection is delivered on the binder thread that brings it, not on the waiting one.
     */
    class SprintConnection implements ServiceConnection {
        private final Context mContext;
        private final CountDownLatch mConnected = new CountDownLatch(1);
        private IBinder mBinder;

        private SprintConnection(Context context) {
            mContext = context;
        }

        /**
         * Binds the service and waits until it is connected.
         *
         * @throws IllegalStateException if the bind is refused or gives no binder
         */
        public static SprintConnection bind(Context context) throws InterruptedException {
            SprintConnection connection = new SprintConnection(context);
            Intent intent = new Intent(IAtCmdSprintService.DESCRIPTOR)
                    .setClass(context, AtCmdSprintService.class);
            if (!context.bindService(intent, Context.BIND_AUTO_CREATE, Runnable::run, connection)) {
                context.unbindService(connection);
                throw new IllegalStateException("bind to IAtCmdSprintService refused");
            }
            connection.mConnected.await();
            if (connection.mBinder == null) {
                connection.close();
                throw new IllegalStateException("IAtCmdSprintService gave no binder");
            }
            return connection;
        }

        public IAtCmdSprintService getService() {
            return IAtCmdSprintService.Stub.asInterface(mBinder);
        }

        public void close() {
            mContext.unbindService(this);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBinder = service;
            mConnected.countDown();
        }

        @Override
        public void onNullBinding(ComponentName name) {
            mConnected.countDown();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
