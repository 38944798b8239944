/*
 * Sets up process-wide state when the app starts and keeps it in static fields that the rest of
 * the app reads. onCreate stores device values in YYGYContants, builds the client helper and
 * resource-directory generator, and derives the debug flag. It then sets up the image caches and
 * Universal Image Loader, computes the image cache path, and starts the Baidu map SDK only when
 * the manifest carries an API key. Further helpers build file paths, show toasts through the
 * stored main activity, and build a loading dialog. The order inside onCreate matters because
 * later steps read the static instance.
 */
package cn.cyrenia.ckj10598004;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cyrenia.mcd.util.PublicUtil;
import cn.cyrenia.mcd.util.imge.BitmapCache;
import cn.cyrenia.mcd.util.imge.CacheUtil;
import cn.cyrenia.mcd.util.imge.DrawableCache;
import cn.cyrenia.mcd.util.more.StringUtil;
import cn.cyrenia.mcd.vo.buy.BuyTempShopMsgVo;
import cn.cyrenia.vertify.base.ClientInitInfoHelpler;
import cn.cyrenia.vertify.base.YygyResourceDirGenerator;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.util.ArrayList;

public class HQCHApplication extends Application {

	public String PKGNAME = "cn.cyrenia.ckj10598004";

	/**
	 * Null until onCreate assigns it, so getInstance() returns null before the application object
	 * is created.
	 */
	public static HQCHApplication instance;

	public static final String CLIENT_FLAG = "10598004";//独立应用标识
	public static final String DOMAIN = "www.mobileplatform.example";//平台域名

	/**
	 * 线上环境配置
	 */

	public static final String INTERFACE_VERSION = "/v2.0";//接口版本号
	/**
	 * 2 * 60 * 1000 = 120000 milliseconds, which is two minutes between polls.
	 */
	public static final int PUSH_TIME = 2 * 60 * 1000;// 轮询更新推送消息的时间间隔


	/**
	 * onCreate can switch this from false to true through the helper but never sets it back to
	 * false.
	 */
	public static boolean DEBUG = false; // false关闭log调试,true开启log调试
	public static boolean ISASSIT_VIEW = false; // 双指视图
	public static boolean isLBSopen = true;

	public static String lastUpdateTimeFlag = "2010-09-18 19 :25:00.000";//移动开发平台推送更新时间
	public static String IP_CYRENIA = "http://www.mobileplatform.example";//移动开发后台
	public static String IP_CMS = "http://cms.mobileplatform.example";//移动开发平台

	public static String XMPP_SERVER_NAME = DOMAIN;//xmpp域名，有虚域名
	public static String XMPP_SERVER = DOMAIN; //下发推送XMPP服务IP
	public static String XMPP_DEVICETYPE = "andorid";//登录设备类别

	public static YygyResourceDirGenerator mDirGenerator;

	public static ClientInitInfoHelpler mHelper;
	public static Main mainActivity;
	public static String haveService;
	public static String haveTieba;
	public static String haveMsg;
	public static final String timeFlag = "2017-08-18 11:24:009";
	public static CacheUtil cacheUtil;
	public static String baseImgCachePath;

	public static BitmapCache mNetworkImageCache;//图片缓存
	public static DrawableCache mLocalDrawableCaches;//图片缓存

	public static int XMPP_PORT = 5222;//下发推送XMPP服务 端口

	public static String selfJid;

	public static boolean isChatActive = false;
	public static String currentChatServerJID;
	public static String currentUserJid;
	public static int XMPP_HAVE_ROSTER_POWER = 0;

	public static String PERSIONCENTER_DEFAULT_COLOR = "3fc2f9";
	public static String PERSIONCENTER_TOP_COLOR;
	public static String APP_ICON="";

	//自建图片cache的根目录
	public static String IMAGE_CACHE_PATH = "imgcache";//更多图片
	public static String IMAGE_CACHE_UPLOAD = "upload";//会员编辑图片

	//临时存放社区头条模板店铺小区caches
	public static ArrayList<BuyTempShopMsgVo> tempMsgVos = new ArrayList<BuyTempShopMsgVo>();


	@Override
	public void onCreate() {
		super.onCreate();

		// These device values are written before anything else in onCreate, so later startup code
		// can read them.
		YYGYContants.IMEI = PublicUtil.getMacAddress(this);
		YYGYContants.VERSION_CODE = PublicUtil.getVersionCode(this, getPackageName());
		YYGYContants.PHONE_NUMBER = "";

		mHelper = new ClientInitInfoHelpler(this, CLIENT_FLAG);
		// An already-true DEBUG stays true. Otherwise the helper decides, for example false here
		// and true from the helper gives true.
		if (!DEBUG) {
			DEBUG = mHelper.getIsDebug();
		}

		mDirGenerator = YygyResourceDirGenerator.getInstance(CLIENT_FLAG);
		// Must run before the baseImgCachePath line, which reaches the directory through
		// getInstance(); assigning it later would make that call return null.
		instance = this;

		initImageCache(); // cache缓存

		// Resource dir, separator, the imgcache folder name, then a trailing separator, so callers
		// can append a file name directly.
		baseImgCachePath = HQCHApplication.getInstance().getResourceDir() + File.separator + IMAGE_CACHE_PATH
				+ File.separator;//初始换图片缓存地址。
		initBaiduMap();

	}


	private void initBaiduMap() {
		try {
			// Any exception in this block leaves HAS_BAIDUKEY false instead of crashing startup.
			// That includes the null metaData seen when the manifest has no meta-data.
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
			String key =appInfo.metaData.getString("com.baidu.lbsapi.API_KEY");
			// The SDK is initialized only for a key that StringUtil.isNotNull accepts, and the
			// flag records whether that happened.
			if(StringUtil.isNotNull(key)){
				SDKInitializer.initialize(HQCHApplication.this);
				YYGYContants.HAS_BAIDUKEY = true;
			}else{
				YYGYContants.HAS_BAIDUKEY = false;
			}
		} catch (Exception e) {
			YYGYContants.HAS_BAIDUKEY = false;
			e.printStackTrace();
		}
		
	}

	/**
	 * 获取资源目录下指定文件名的路径
	 */
	public String getFilePathByName(String name) {
		// Joins the generator's resource directory and the given name with one separator; the name
		// is not checked.
		return mDirGenerator.getResourceDir() + File.separator + name;
	}


	/**
	 * 初始化imageCache相关，包括本地cache和networkcache
	 */
	private void initImageCache() {
		// The own caches are created first, then the Universal Image Loader is configured;
		// ImageLoader must be initialized before any display call uses it.
		mNetworkImageCache = new BitmapCache();
		mLocalDrawableCaches = new DrawableCache();
		cacheUtil = new CacheUtil(this);

		initUniversalCache(); //初始化universe的ImageLoader
	}

	public File getResourceDir() {
		return mDirGenerator.getResourceDir();
	}

	public File getYygyDir() {
		return mDirGenerator.getyygyDir();
	}

	public static HQCHApplication getInstance() {
		return instance;
	}

	/**
	 * toast提示框输出字符串
	 *
	 * @param msg
	 * @param length
	 */
	public void initToast(String msg, int length) {
		// Uses the static mainActivity as context, so that field has to be assigned elsewhere
		// before either toast method is called.
		Toast.makeText(mainActivity, msg, length).show();
	}


	/**
	 * toast提示框输出字符串
	 *
	 * @param intId
	 * @param length
	 */
	public void initToast(int intId, int length) {
		Toast.makeText(mainActivity, intId, length).show();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}


	/**
	 * 得到自定义的progressDialog
	 *
	 * @param context
	 * @param msg
	 * @return
	 */
	public static Dialog createLoadingDialog(Context context, int msg) {

		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated without a parent; only the inner dialog_view layout becomes the dialog's
		// content.
		View v = inflater.inflate(R.layout.activity_loading_show, null);// 得到加载view
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
		tipTextView.setText(msg);// 设置加载信息

		Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
		// The extracted layout is set to fill the dialog in both directions, styled by
		// loading_dialog.
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
		return loadingDialog;

	}

	private void initUniversalCache() {
		// This configuration tuning is custom. You can tune every option, you may tune some of them,
		// or you can create default configuration by
		//  ImageLoaderConfiguration.createDefault(this);
		// method.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.threadPoolSize(5)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.memoryCache(new WeakMemoryCache())
				.memoryCacheSize(50 * 1024 * 1024)
				.diskCacheSize(50 * 1024 * 1024)
				.diskCacheFileCount(50)
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.imageDownloader(new BaseImageDownloader(this, 5 * 1000, 30 * 1000))
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}
}
