/*
 * Host side (tests and the start run only): the app's Application with its hosts pointed at the
 * backend stand-in. Each created Application starts its own BackendStandIn (default data
 * stubs/host/data) and stops the one before, so every Robolectric test gets a fresh server; the
 * public static host settings of the app (MDBHUrl), the unified-login client (ApiUrls) and ylog
 * (upload ApiUrls) are pointed at it, and the app's singletons that outlive an Application under
 * Robolectric are reset. Work that an earlier test's screens hand to the main thread through RxJava
 * (a late answer to their requests) is dropped, as those screens are gone. The device gets an ANDROID_ID, as a device has one (a random 64-bit number),
 * and Robolectric's MediaPlayer plays every sound source (its default media info: 1 s, no preparation
 * delay), as the device's audio output would.
 */
package standin;

import android.os.Looper;
import android.provider.Settings;

import com.talnelin.mdbh.main.MDBHApplication;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.model.data.source.remote.MDBHApiUtil;
import com.talnelin.mdbh.main.model.data.source.remote.MDBHUrl;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import cn.net.talnelin.unify.login.LoginManager;
import standin.backend.BackendStandIn;

public class StandInApplication extends MDBHApplication {

    private static BackendStandIn backend;
    private static AtomicBoolean mainThreadOpen = new AtomicBoolean();

    /** The stand-in serving the current Application. */
    public static BackendStandIn backend() {
        return backend;
    }

    @Override
    public void onCreate() {
        if (backend != null) {
            backend.stop();
        }
        mainThreadOpen.set(false);
        Scheduler mainThread = mainThreadWhile(mainThreadOpen = new AtomicBoolean(true));
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> mainThread);
        backend = BackendStandIn.start();
        String url = backend.url();
        MDBHUrl.DEV_URL = url + "/";
        MDBHUrl.RELEASE_URL = url + "/";
        MDBHUrl.DEV_baseUrl_widget = url;
        MDBHUrl.RELEASE_baseUrl_widget = url;
        cn.net.talnelin.ylog.upload.ApiUrls.PROD_URL = url;
        cn.net.talnelin.ylog.upload.ApiUrls.TEST_URL = url;
        cn.net.talnelin.voice.net.ApiUrls.TEST_URL = url;
        MDBHApiUtil.restApi();
        GlobalCache.setIsSessionaFilure(false);
        GlobalCache.setMdbhInfo(null);
        GlobalCache.setAccessToken(null);
        resetStatic(LoginManager.class, "instance");
        com.netease.nimlib.server.NimServer.reset();
        com.netease.nim.uikit.data.api.NimNetWorkUtil.pushUrlRelease = url + "/";
        com.netease.nim.uikit.data.api.NimNetWorkUtil.HOST_IP_release = url + "/";
        resetStatic(com.talnelin.mdbh.main.util.ToastUtil.class, "toast");
        com.talnelin.mdbh.model.JscConstants.INSTANCE.setRealTimeDataPermission(false);
        AMapLocationClientShadow.reset();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, String.format("%016x", new SecureRandom().nextLong()));
        resetStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance");
        super.onCreate();
        // LoginConfig.build() selects the unified-login environment and rebuilds its URLs from the
        // named hosts, so its base URL is pointed at the stand-in after the app's init.
        cn.net.talnelin.unify.login.ApiUrls.baseUrl = url;
        try {
            Method initUrls = cn.net.talnelin.unify.login.ApiUrls.class.getDeclaredMethod("initUrls");
            initUrls.setAccessible(true);
            initUrls.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The main thread's scheduler, running what it is handed only while open is set. */
    private static Scheduler mainThreadWhile(AtomicBoolean open) {
        Scheduler looper = AndroidSchedulers.from(Looper.getMainLooper());
        return new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = looper.createWorker();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        return worker.schedule(() -> {
                            if (open.get()) {
                                run.run();
                            }
                        }, delay, unit);
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        };
    }

    private static void resetStatic(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
