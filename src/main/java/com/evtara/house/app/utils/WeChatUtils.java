/*
 * Wraps the WeChat open SDK for login and for sharing text, images, web pages and mini programs,
 * and adds two helpers that download an image from a URL. Every login and Wx share method first
 * calls judgeCanGo, which creates and registers the shared static iwxapi through getWXAPI on first
 * use and stops with a toast when WeChat is not installed. The method then builds a WXMediaMessage
 * or auth request and sends it through that shared instance. shareWeb instead creates its own
 * instance on each call.
 */
package com.evtara.house.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evtara.house.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class WeChatUtils {

	/**
	 * These are scene values for the type and flag arguments; 0 and 1 equal the SDK's
	 * SendMessageToWX.Req.WXSceneSession and WXSceneTimeline.
	 */
	public static int WECHAT_FRIEND = 0;
	public static int WECHAT_MOMENT = 1;
	
	/**
	 * Cached by getWXAPI; the send methods read it directly, so they depend on judgeCanGo having
	 * run earlier in the same call.
	 */
	private static IWXAPI iwxapi;
	
	/**
	 * 分享网页
	 */
	public static void shareWeb(Context context, String webUrl, String title, String content, Bitmap shareBitmap, int type) {
		// This is a local instance separate from the cached field, and it is created without
		// registerApp.
		IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
		if(!iwxapi.isWXAppInstalled()){
			Toast.makeText(context, "您还没有安装微信", Toast.LENGTH_SHORT).show();
			return ;
		}
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = content;
		if(shareBitmap == null){
			msg.setThumbImage(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_share_logo));
		} else {
			msg.setThumbImage(shareBitmap);
		}
		SendMessageToWX.Req wxReq = new SendMessageToWX.Req();
		// The transaction id is the fixed text "webpage", whereas the other share methods use the
		// current time in milliseconds.
		wxReq.transaction = "webpage";
		wxReq.message = msg;
		// type is used as the scene as given, e.g. WECHAT_MOMENT sends 1.
		wxReq.scene = type;
		iwxapi.sendReq(wxReq);
	}
	
	
	public static IWXAPI getWXAPI(Context context){
		// The instance is created and registered only on the first call, without locking; later
		// calls return the same instance whatever context they pass.
		if(iwxapi == null){
			iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
			iwxapi.registerApp("YOUR_WECHAT_APP_ID");
		}
		return iwxapi;
	}
	
	/**
	 * 微信登录
	 */
	public static void toWxLogin(Context context){
		if(!judgeCanGo(context)){
			return;
		}
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "wechat_login";
		// iwxapi is non-null here because judgeCanGo has just called getWXAPI.
		iwxapi.sendReq(req);
	}
	
	
	/**
	 * 文本分享类型
	 * @param text
	 * @param flag
	 */
	public static void WxTextShare(Context context, String text,int flag) {
		if(!judgeCanGo(context)){
			return;
		}
		WXTextObject textObj = new  WXTextObject();
		textObj.text = text;
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		msg.description = text;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = flag;
		iwxapi.sendReq(req);
	}

	/**
	 * 图片分享类型
	 * @param bmp
	 * @param flag
	 */
	public static void WxBitmapShare(Context context, Bitmap bmp,int flag) {

		if(!judgeCanGo(context)){
			return;
		}

		// bmp is recycled a few lines below, so the caller's bitmap is unusable after this call.
		WXImageObject imgObj = new  WXImageObject(bmp);
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;
		// The 50x50 thumbnail must be made before bmp.recycle().
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 50, 50, true);
		bmp.recycle();
		msg.thumbData = ImageUtils.bitmap2Bytes(thumbBmp, 200);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = flag;
		iwxapi.sendReq(req);
	}

	/**
	 * Url分享类型
	 * @param url
	 * @param title
	 * @param description
	 * @param url_img_thumb
	 * @param flag
	 */
	public static void WxUrlShare(Context context, String url,String title,String description,String url_img_thumb ,int flag) {

		if(!judgeCanGo(context)){
			return;
		}

		// Downloads the thumbnail on the calling thread, so this method blocks. On failure
		// getBitMBitmap returns null, and the share logo is used instead.
		Bitmap thumb_Bmp = getBitMBitmap(url_img_thumb);
		if(thumb_Bmp == null){
			thumb_Bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_share_logo);
		}
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = description;
		// thumb_Bmp, whether downloaded or the decoded logo, is recycled right after the 50x50
		// copy is made.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb_Bmp, 50, 50, true);
		thumb_Bmp.recycle();
		msg.thumbData = ImageUtils.bmpToByteArray(thumbBmp, true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = flag;
		iwxapi.sendReq(req);
	}

	/**
	 * 微信小程序分享
	 * @param path
	 * @param title
	 */
	public static void WxMiniProgramShare(Context context, String path,String title) {
		if(!judgeCanGo(context)){
			return;
		}
		WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
		miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
		miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
		miniProgramObj.userName = "";     // 小程序原始id
		miniProgramObj.path = path;            //小程序页面路径
		WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
		msg.title = title; // 小程序消息title
		//小程序消息thumbData不能超过128kb
		msg.thumbData = ImageUtils.bmpToByteArray(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher, null), true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = msg;
		// The scene is fixed at 0 and no transaction id is set, unlike the other share methods.
		req.scene = 0;
		iwxapi.sendReq(req);
	}


	/**
	 * 判断是否可以跳转
	 */
	public static boolean judgeCanGo(Context context) {
		// Called for its side effect of creating iwxapi; the result is read through the field
		// below.
		getWXAPI(context);

		if (!iwxapi.isWXAppInstalled()) {
			Toast.makeText(context, "请先安装微信应用", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * 在当前线程下载URL中的图片，失败时返回null
	 */
	public static Bitmap getBitMBitmap(String url) {
		Bitmap bitmap = null;
		try {
			// A malformed URL also throws an IOException subclass, so it too ends in null;
			// try-with-resources closes the stream whether decoding succeeds or not.
			URL Url = new URL(url);
			URLConnection conn = Url.openConnection();
			conn.connect();
			try (InputStream is = conn.getInputStream()) {
				bitmap = BitmapFactory.decodeStream(is);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 *  用来将URL中的图片转换为Bitmap, 在后台线程下载后经handler送回 (msg.obj, 失败时为null, arg1为0)
	 * @param url 图片的网址
	 * @return null: 图片只经handler送回
	 */
	public static Bitmap returnBitMap(final String url, final Handler handler) {

		// Each call starts a new thread. The result reaches the thread of the handler's Looper, so
		// a handler built on the main thread gets the bitmap on the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					URL myFileUrl = new URL(url);
					HttpURLConnection conn;
					conn = (HttpURLConnection) myFileUrl.openConnection();
					conn.setDoInput(true);
					conn.connect();
					InputStream is = conn.getInputStream();
					//将InputStream流传换成bitmap图像
					bitmap = BitmapFactory.decodeStream(is);
					is.close();

				} catch (IOException e) {
					e.printStackTrace();
				}
				//将bitmap回调到handler中
				Message msg = handler.obtainMessage();
				msg.obj = bitmap;
				msg.arg1 = bitmap == null ? 0 : 1;
				handler.sendMessage(msg);
			}
		}).start();

		return null;
	}
}
