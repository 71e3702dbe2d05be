/*
 * Singleton bridge from the Unity game to the ad code. init stores the activity and starts AdMob,
 * Unity Ads and Firebase through ForSdk. showAd maps a numeric code to an ad or a store page on
 * the UI thread, and AdResult sends the outcome back to Unity with the last requested code. init
 * must run before showAd or showMessage, since both use the stored activity.
 */
package com.norsalio.thirdParty;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.unity3d.player.UnityPlayer;

public class AdManager
{
	private static AdManager mAdManager;
	private Activity mAct = null;
	private int mAdIndex = 0;
	public int FirstLogin = 0;
	

	public static AdManager getInstance()
	{
		if(mAdManager == null)
		{
			mAdManager = new AdManager();
		}

		return mAdManager;
	}
	
	public void init(Activity act)
	{
		mAct = act;
		MobileAds.initialize(mAct, "YOUR_ADMOB_APP_ID");
		Log.i("AdManager", "AdManager.init");

		ForSdk.initializeVideo(mAct);
		ForSdk.loadadmob(mAct);
		ForSdk.Firebase(mAct);
	}
	
	public boolean showAd(int n)
	{
		// Kept in a field because both the Runnable and later AdResult calls read it.
		mAdIndex = n;
		Log.i("AdManager", "AdManager.showAd=" + n);
		
		mAct.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				switch(mAdIndex){
					case 0:
						// Code 0 skips the interstitial when FirstLogin is 1, while code 4
						// requests it regardless.
						if(FirstLogin != 1){
							ForSdk.ShowAdmob1();
						}
						break;
					case 3:
						// Codes 3 and 6 use the "video" placement, which falls back to an AdMob
						// interstitial when Unity Ads is not ready.
						ForSdk.videoUnityADS(mAct, "video");
						break;
					case 4:
						ForSdk.ShowAdmob1();
						break;
					case 5:
						ForSdk.videoUnityADS(mAct, "rewardedVideo");
						break;
					case 6:
						ForSdk.videoUnityADS(mAct, "video");
						break;
					case 7:
						Uri uri=Uri.parse("https://play.google.com/store/apps/details?id=climb.hill.racing.game");
						Intent it=new Intent(Intent.ACTION_VIEW,uri);
						mAct.startActivity(it);
						break;
				}
			}
		});
		
		// Returns true for every code, even unmatched ones that do nothing.
		return true;
	}
	
	
	// Ads are always reported as loaded
	public boolean isLoaded(int n){
		Log.i("IsLoaded", "AdManager.IsLoaded=" + n);
		return true;
	}
	
	public void AdResult(boolean bSuccess,String msg)
	{
		if(bSuccess == true)
		{
			// The payload is mAdIndex as text: after showAd(5) and a completed rewarded video,
			// Unity receives AdSucceed with "5".
			UnityPlayer.UnitySendMessage("AdManager", "AdSucceed", ""+mAdIndex);
		}
		else
		{
			UnityPlayer.UnitySendMessage("AdManager", "AdFailed", ""+mAdIndex);
			
		}
		
		
	}

	public void showMessage(final String msg)
	{
		mAct.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Toast.makeText(mAct, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}


	public void zhuizong2(String msg)
	{
		// Expects three dash-separated integers. For example, "3-2-7" logs event 3 for world 2,
		// level 7, and missing or non-numeric parts throw.
		String[] ss = msg.split("-");
		
		int s1 = Integer.parseInt(ss[0]); //开始游戏1  角色死亡2  通关3
		int s2 = Integer.parseInt(ss[1]); //当前几个世界
		int s3 = Integer.parseInt(ss[2]); //当前第几个关卡
		
		
		if(s1 == 1){
			Log.i("AdManager", "开始游戏" + " 世界代码数：" + s2 + "关卡数：" + s3);
		}else if(s1 == 2){
			Log.i("AdManager", "角色死亡" + " 世界代码数：" + s2 + "关卡数：" + s3);
		}else if(s1 == 3){
			Log.i("AdManager", "通关" + " 世界代码数：" + s2 + "关卡数：" + s3);
		}

	}
	
	public void zhuizong3(int i)
	{
		switch(i){
			case 1:
				Log.i("AdManager", "暂停界面按钮按下 主菜单" + i);
				break;
			case 2:
				Log.i("AdManager", "暂停界面按钮按下 再次挑战" + i);
				break;
			case 3:
				Log.i("AdManager", "暂停界面按钮按下 继续" + i);
				break;	
			case 4:
				Log.i("AdManager", "通过面板 主菜单" + i);
				break;
			case 5:
				Log.i("AdManager", "通过面板 再次挑战" + i);
				break;	
			case 6:
				Log.i("AdManager", "通过面板 下一关" + i);
				break;					
		}
		
		
	}

}
