/*
 * Android service that owns a VODResManager: onCreate builds the manager with the current user's
 * bid, or 0 when no user is set, and onDestroy releases it. Bound clients receive a ServiceStub
 * that reaches the manager through a weak reference to the service.
 */
package com.zalrerex.cloudlivepublish.vod;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.zalrerex.cloudlivepublish.model.DataRepository;
import com.zalrerex.cloudlivepublish.presenter.VODResManager;

import java.lang.ref.WeakReference;

public class VODResService extends Service {
    /**
     * binder for service bind or unbind
     */
    private IBinder binder;

    private VODResManager vodResManager;

    public VODResManager getVodResManager() {
        return vodResManager;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The binder is created once here rather than per bind, so every bind returns the same
        // stub.
        binder = new ServiceStub(this);
        vodResManager = new VODResManager(getApplicationContext());
        vodResManager.init(DataRepository.getUser() == null ? 0 : DataRepository.getUser().bid);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        vodResManager.release();
        vodResManager = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Uses the default start behaviour; all setup happens in onCreate.
        return super.onStartCommand(intent, flags, startId);
    }

    public static final class ServiceStub extends Binder {
        private WeakReference<VODResService> serviceRef;

        public ServiceStub(VODResService service) {
            serviceRef = new WeakReference<>(service);
        }

        public final VODResManager getVODResManager() {
            // Returns null after onDestroy, and also once the service itself has been collected.
            VODResService service = serviceRef.get();
            return service == null ? null : service.getVodResManager();
        }
    }
}
