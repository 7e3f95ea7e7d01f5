/*
 * Application class that sets up a process at startup. It runs Bootstrap on class load and records
 * the singleton and application context. It tells the three package flavours apart by package name
 * and, by comparing process name with package name, runs either the full main-process setup or a
 * smaller setup for other processes. Afterwards it configures injected services, installs an
 * activity lifecycle listener and registers a global RxJava error handler. The listener and an
 * exit timer work together: leaving the foreground starts a timer that sets a preference flag, and
 * the next activity start consumes that flag to target an ad at that activity.
 */
package com.dorrotor.base_lib.base;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import app.config.ApiUrls;

import app.dialog2.UserPrivacyDialog;

import app.exposure2.Tracker;

import app.lifecycle.ActivityLifecycleTracker;

import baby.profile.BabyInfoRepository;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.bean.AppConfigBean;
import com.dorrotor.base_lib.service.IAppService;
import com.dorrotor.base_lib.service.IFlutterXService;
import com.dorrotor.base_lib.service.INgmmPlayerService;
import com.dorrotor.base_lib.service.IOnlineService;
import com.dorrotor.base_lib.service.IPushService;
import com.dorrotor.base_lib.tracker.bean.common.CommonPushBean;
import com.dorrotor.base_lib.utils.ActivityTracker;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.ClipboardHelper;
import com.dorrotor.base_lib.utils.DeviceUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.crash.CrashHandler;
import com.dorrotor.base_lib.widget.BallPulseFooter;
import com.dorrotor.base_lib.widget.NgmmRefreshHead;
import com.dorrotor.base_lib.widget.NicoBoxRefreshHead;
import com.ralvavan.niangaomama.R;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import crash.BuglyCrashCallback;

import analytics.SensorsTracker;

import ad.splash.AdvertLauncher;

import pagestatus.PageStatusController;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import bootstrap.Bootstrap;
import bootstrap.PackageRegistry;

public class BaseApplication extends Application {

	/**
	 * Filled by ARouter injection during initMainProcess or initOtherProcess; they are null before
	 * that, and any of them may stay null, so callers check first.
	 */
	@Autowired public IAppService appService;
	@Autowired public INgmmPlayerService ngmmPlayerService;
	@Autowired public IPushService pushService;
	@Autowired public IOnlineService onlineService;

	public boolean crashEnabled = false;
	public boolean isPrivacyAgreed = false;

	/** Debug-only features (e.g. the poster long-press share); off unless a debug build sets it. */
	public boolean debugMode = false;
	public boolean adEnabled = true;
	public boolean logEnabled = true;
	public boolean pushEnabled = true;
	public boolean statisticsEnabled = true;
	/**
	 * Starts true and may be overwritten by initServerEnv; the logger adapter reads it on every
	 * log call, so later changes take effect.
	 */
	public boolean isDebug = true;
	/**
	 * Index passed to ApiUrls.setEnvIndex. In the main package, 2 is the value that ignores any
	 * saved environment preference.
	 */
	public int serverEnv = 2;
	public boolean isMainApp = false;
	public boolean isLivePushApp = false;
	public boolean isNicoBoxApp = false;

	public AppConfigBean.MarketVerifyBean marketVerifyConfig;

	/**
	 * Assigned at the start of onCreate; getInstance and get return null before that.
	 */
	public static BaseApplication instance;

	/** The application context, set at the start of onCreate. */
	public static Context appContext;

	/**
	 * volatile so the double-checked locking in getUserLiveData never hands out a partly built
	 * repository.
	 */
	private volatile BabyInfoRepository userLiveData;

	public static BaseApplication getInstance() {
		return instance;
	}

	/** Same as {@link #getInstance()}. */
	public static BaseApplication get() {
		return instance;
	}

	public boolean isCrashReportEnabled() {
		// Crash reporting and activity tracking need both flags. In the main package isPrivacyAgreed
		// holds the privacy-dialog agreement; elsewhere it stays false.
		return crashEnabled && isPrivacyAgreed;
	}

	static {
		// Runs once when the class loads, which is before attachBaseContext and onCreate.
		Bootstrap.init();
	}

	private RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
		// The NicoBox package gets its own refresh header; every other package gets
		// NgmmRefreshHead.
		return isNicoBoxApp ? new NicoBoxRefreshHead(context) : new NgmmRefreshHead(context);
	}

	private RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
		BallPulseFooter footer = new BallPulseFooter(context);
		footer.setPrimaryColors(ContextCompat.getColor(this, R.color.base_blueGreen));
		return footer;
	}


	@Override
	public void onCreate() {
		super.onCreate();
		// Set before any setup, so code run later in onCreate can reach the application through
		// getInstance and appContext.
		instance = this;
		appContext = getApplicationContext();
		final String processName = DeviceUtils.getProcessName();
		final String packageName = this.getPackageName();
		isMainApp = "com.ralvavan.niangaomama".equals(packageName);
		// The privacy agreement is read only in the main package; elsewhere isPrivacyAgreed stays
		// false.
		if (isMainApp) {
			isPrivacyAgreed = UserPrivacyDialog.Companion.hasAgreed();
		}
		isLivePushApp = "com.ralvavan.live.push".equals(packageName);
		isNicoBoxApp = "com.ralvavan.nicobox".equals(packageName);
		// From Android P on, WebView data directories cannot be shared across processes, so each
		// secondary process gets its own directory suffix (its process name).
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
				&& !TextUtils.equals(packageName, processName)) {
			WebView.setDataDirectorySuffix(processName);
		}
		// A process whose name equals the package name is the main process.
		if (TextUtils.equals(packageName, processName)) {
			initMainProcess();
		} else {
			initOtherProcess();
		}

		// Services are injected in both init paths above, so whether this is null depends only on
		// whether a provider is registered.
		if (this.onlineService != null) {
			this.onlineService.configSdk(this);
		}
		registerActivityLifecycle();
		initRxErrorHandler();

		if (this.pushService != null) {
			//Push init.
			pushService.initPushService(this);
		}

		PackageRegistry.register("com.didiglobal.booster,io.johnsonlee.booster");
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installed in attachBaseContext so that classes in secondary dex files can load before
		// onCreate runs.
		MultiDex.install(this);
	}

	/**
	 * 主进程初始化
	 */
	public final void initMainProcess() {
		MMKV.initialize(this);
		MMKV.setLogLevel(MMKVLogLevel.LevelNone);

		// router framework initialize
		ARouter.init(this);
		// Router logging and debug mode are turned on only outside the main and NicoBox packages.
		if (!isMainApp && !isNicoBoxApp) {
			ARouter.openLog();
			ARouter.openDebug();
		}
		// Injection needs ARouter to be initialized first, and initServerEnv below reads the
		// injected appService, so these three calls must stay in this order.
		ARouter.getInstance().inject(this);
		initServerEnv();
		ActivityTracker.init(this);

		initLogger();
		initRefreshLayouts();
		initPagerStatusLayouts();
		initPlayerEnv(this);
		initFlutterX(this);

		initCrashHandler();
	}

	/**
	 * Asks appService, if present, to configure its ignored ad pages, then registers the lifecycle
	 * listener that drives the exit timer and ad checks.
	 */
	public final void registerActivityLifecycle() {
		if (null != appService) {
			appService.configIgnoreAdPage();
		}
		new ActivityLifecycleTracker().register(this, new ActivityLifecycleTracker.LifecycleListener() {
			@Override
			public void onStarted(Activity activity) {
				SensorsTracker.getInstance().updateFlushPolicy(true);
				BaseApplication.this.cancelExitTimer();
				ClipboardHelper.getInstance().setCheckEnabled(true);
				final boolean frontBackOff = AppPreferences.isAdvertFrontBackOff();
				final boolean after15Min = AppPreferences.isAdvertAfter15Min();
				// The splash activity returns here after the common work, so it never becomes an
				// ad target.
				if ("com.ralvavan.niangaomama.splash.view.SplashActivity".equals(activity.getClass().getName())) {
					return;
				}
				// Example: the app goes to the background (onStopped starts the timer) and returns
				// after 16 minutes with the feature not switched off. The flag is then true, so it
				// is cleared and this activity becomes the ad target, and onResumed then calls
				// checkAndShowAd.
				if (!frontBackOff && after15Min) {
					AppPreferences.setAdvertAfter15Min(false);
					AdvertLauncher.getInstance().setTargetActivity(activity);
				}
			}

			@Override
			public void onResumed(Activity activity) {
				AdvertLauncher.getInstance().checkAndShowAd(activity);
			}

			@Override
			public void onStopped(Activity activity) {
				SensorsTracker.getInstance().updateFlushPolicy(false);
				BaseApplication.this.startExitTimer();
			}
		});
	}

	/**
	 * 非主进程初始化
	 */
	public final void initOtherProcess() {
		ARouter.openLog();
		ARouter.openDebug();
		ARouter.init(this);
		ARouter.getInstance().inject(this);
		ActivityTracker.init(this);
		initServerEnv();
		initLogger();
	}

	public Disposable exitTimer;

	/**
	 * Does nothing when the front/back feature is off. A running timer is cancelled first, so only
	 * one is ever active. It fires after 15 seconds in debug builds and 900 seconds otherwise,
	 * sets the after-15-minutes flag, and prints any error.
	 */
	public final void startExitTimer() {
		if (AppPreferences.isAdvertFrontBackOff()) {
			return;
		}
		cancelExitTimer();
		long timerStep = isDebug ? 15L : (15 * 60L);
		exitTimer = Observable.timer(timerStep, TimeUnit.SECONDS).subscribe(l -> {
			AppPreferences.setAdvertAfter15Min(true);
		}, Throwable::printStackTrace);
	}

	public final void cancelExitTimer() {
		if (null != exitTimer && !exitTimer.isDisposed()) {
			exitTimer.dispose();
		}
	}

	/**
	 * Lazily builds one repository per process from the application context, using double-checked
	 * locking on the class.
	 */
	public BabyInfoRepository getUserLiveData() {
		if (null == userLiveData) {
			synchronized (BaseApplication.class) {
				if (null == userLiveData) {
					userLiveData = new BabyInfoRepository(getApplicationContext());
				}
			}
		}
		return userLiveData;
	}

	/**
	 * Only on API 26 and above: creates a high-importance channel with lights and a fixed
	 * vibration pattern, then records a push tracking event.
	 */
	public void createNotificationChannel() {
		// Create the NotificationChannel, but only on API 26+ because
		// the NotificationChannel class is new and not in the support library
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			NotificationChannel notificationChannel = new NotificationChannel("1024", "示例应用", NotificationManager.IMPORTANCE_HIGH);
			notificationChannel.setDescription("示例应用");
			notificationChannel.enableLights(true);
			notificationChannel.setLightColor(Color.RED);
			notificationChannel.enableVibration(true);
			notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
			notificationManager.createNotificationChannel(notificationChannel);
			// 适配8.0的特殊处理
			Tracker.CommonTracker.trackPush(new CommonPushBean.Builder().action("对8.0的特殊处理").build());
		}
	}

	// 初始化Bugly配置
	public final void initCrashReport(final Application app) {
		// Runs only when crash reporting and privacy agreement are both set. The device id from
		// getOrCreateDeviceId is reported both as user data and as device id, along with the
		// stored user id and the app version code as a string.
		if (isCrashReportEnabled()) {
			final Context context = getApplicationContext();
			final CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
			strategy.setCrashHandleCallback(new BuglyCrashCallback());
			// 初始化Bugly
			CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
			final String androidId = DeviceUtils.getOrCreateDeviceId(context);
			CrashReport.putUserData(context, "androidId", androidId);
			CrashReport.setUserId(String.valueOf(UserPrefs.getUserId()));
			CrashReport.setDeviceId(context, androidId);
			CrashReport.setAppVersion(app, String.valueOf(AppUtils.getAppVersionCode(app)));
		}
	}

	/**
	 * Activity tracking and the crash report are both gated by isCrashReportEnabled, while
	 * trackAppInstall runs every time.
	 */
	public void onActivityEntered(final Activity activity) {
		configActivityTracking(activity);
		initCrashReport(this);
		SensorsTracker.getInstance().trackAppInstall();
	}

	public final void configActivityTracking(final Activity activity) {
		if (isCrashReportEnabled()) {
			SensorsTracker.getInstance().startSdk(activity, false);
		}
	}

	/**
	 * Main package: a service environment of 2 is stored and used directly; otherwise a saved
	 * environment of 0 or more wins. Example: service 1 with saved 0 gives index 0, and with
	 * nothing saved (-1) gives 1. NicoBox stores and uses the service value, and LivePush only
	 * updates the fields. Other packages force debug and read the saved environment, defaulting to
	 * 1. When appService is null in the first three cases, the field defaults stay in place.
	 */
	public final void initServerEnv() {
		if (isMainApp) {
			if (null != appService) {
				this.isDebug = appService.isDebug();
				serverEnv = appService.getServerEnv();
				if (serverEnv == 2) {
					UserPrefs.setEnv(serverEnv);
					ApiUrls.setEnvIndex(serverEnv);
				} else {
					int savedEnv = UserPrefs.getEnvInt(-1);
					savedEnv = savedEnv >= 0 ? savedEnv : serverEnv;
					ApiUrls.setEnvIndex(savedEnv);
					UserPrefs.setEnv(savedEnv);
				}
			}
		}else if (isNicoBoxApp) {
			if (null != appService) {
				this.isDebug = appService.isDebug();
				this.serverEnv = appService.getServerEnv();
				UserPrefs.setEnv(serverEnv);
				ApiUrls.setEnvIndex(serverEnv);
			}
		}else if (isLivePushApp) {
			if (null != appService) {
				this.isDebug = appService.isDebug();
				this.serverEnv = appService.getServerEnv();
			}
		} else {
			isDebug = true;
			serverEnv = UserPrefs.getEnvInt(1);
			ApiUrls.setEnvIndex(serverEnv);
		}
	}

	/**
	 * Looked up directly through ARouter rather than injected. Debug is true except in the main
	 * and NicoBox packages, where it follows appService.isDebug and is false when appService is
	 * null.
	 */
	public final void initFlutterX(final BaseApplication application) {
		final IFlutterXService flutterXService = ARouter.getInstance().navigation(IFlutterXService.class);
		if (null != flutterXService) {
			boolean bn_flutter_debug = true;
			if (isMainApp || isNicoBoxApp) {
				bn_flutter_debug = appService != null && appService.isDebug();
			}
			flutterXService.setDebug(bn_flutter_debug);
			flutterXService.flutterInitialization(application);
		}
	}

	public final void initLogger() {
		PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
				.showThreadInfo(false)  // (Optional) Whether to show thread info or not. Default true
				.methodOffset(1)        // (Optional) Hides internal method calls up to offset. Default 5
				.methodCount(5)         // (Optional) How many method line to show. Default 2
				.build();
		// isLoggable returns isDebug for every priority and tag, so all Logger output is on or off
		// together.
		Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy){
			@Override public boolean isLoggable(int priority, String tag) {
				return isDebug;
			}
		});
	}

	public final void initPagerStatusLayouts() {
		// NicoBox uses its own empty, loading and error layouts; every other package uses the base
		// ones.
		if (isNicoBoxApp) {
			PageStatusController.initLayouts(R.layout.base_nicobox_pager_status_empty,
					R.layout.base_nicobox_pager_status_loading,
					R.layout.base_nicobox_pager_status_error);
		} else {
			PageStatusController.initLayouts(R.layout.base_pager_status_empty,
					R.layout.base_pager_status_loading,
					R.layout.base_pager_status_error);
		}
	}

	public final void initRefreshLayouts() {
		//set global default.
		SmartRefreshLayout.setDefaultRefreshHeaderCreator(
				(context, layout) -> BaseApplication.this.createRefreshHeader(context, layout));
		SmartRefreshLayout.setDefaultRefreshFooterCreator(
				(context, layout) -> BaseApplication.this.createRefreshFooter(context, layout)
		);
	}

	public final void initCrashHandler() {
		// The custom crash handler is installed only when isPrivacyAgreed is false.
		if (!isPrivacyAgreed) {
			CrashHandler.Companion.getInstance().install(this);
		}
	}

	/**
	 * Unwraps UndeliverableException one level. IOException and InterruptedException are ignored,
	 * and NullPointerException, IllegalArgumentException and IllegalStateException go to the
	 * current thread's uncaught exception handler. Any other type falls through and is ignored.
	 */
	public static void handleRxError(Throwable throwable) throws Exception {
		Throwable error = throwable;
		if (error instanceof UndeliverableException) {
			error = error.getCause();
		}
		if (error instanceof IOException) {
			// fine, irrelevant network problem or API that throws on cancellation
			return;
		}
		if (error instanceof InterruptedException) {
			// fine, some blocking code was interrupted by a dispose call
			return;
		}
		if ((error instanceof NullPointerException) || (error instanceof IllegalArgumentException)) {
			// that's likely a bug in the application
			Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
			return;
		}
		if (error instanceof IllegalStateException) {
			// that's a bug in RxJava or in a custom operator
			Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
			return;
		}
	}

	/**
	 * Replaces RxJava's global handler for errors that cannot be delivered to a subscriber; every
	 * such error goes through handleRxError.
	 */
	public final void initRxErrorHandler() {
		//Rx统一异常捕获的方法
		RxJavaPlugins.setErrorHandler(e -> handleRxError(e));
	}

	public final void initPlayerEnv(final Application application) {
		// Skipped when no player service provider is registered.
		if (null != ngmmPlayerService) {
			ngmmPlayerService.initAudioEnv(application);
		}
	}
}
