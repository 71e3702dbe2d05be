/*
 * Singleton that logs a named tracking event for each numeric index sent from Unity and
 * immediately reports it back as FollowSucceed with that index; no data goes anywhere else. init
 * stores the activity that showMessage needs.
 */
package com.norsalio.thirdParty;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

public class FollowManager
{

	private static FollowManager mFollowManager;
	private Activity mAct = null;
	private int mFollowIndex = 0;

	String[] stateArray = { "Follow_Enter_MainMenu", "Follow_Button_Sounds", "Follow_Button_Music", 
			"Follow_Button_More", "Follow_Button_Rate", "Follow_Open_Select_Level", "Follow_Open_Game", "Follow_Open_GamePause",
			"Follow_Open_GameWin", "Follow_Open_GameFail"};

	public static FollowManager getInstance()
	{
		if(mFollowManager == null)
		{
			mFollowManager = new FollowManager();
		}

		return mFollowManager;
	}

	public void init(Activity act)
	{
		mAct = act;

		Log.i("FollowManager", "FollowManager.init");
	}
	
	public boolean sendFollow(int n)
	{
		mFollowIndex = n;
		// n indexes stateArray, so values outside 0 to 9 throw before FollowResult is reached.
		Log.i("FollowManager", "FollowManager.sendFollow=" + n + "        " + stateArray[n]);
		
		// Success is reported synchronously, so Unity receives FollowSucceed during its own
		// sendFollow call.
		FollowResult(true, null);

		return true;
	}


	public void FollowResult(boolean bSuccess, String msg)
	{
		if(bSuccess == true)
		{
			UnityPlayer.UnitySendMessage("FollowManager", "FollowSucceed", ""+mFollowIndex);
		}
		else
		{
			UnityPlayer.UnitySendMessage("FollowManager", "FollowFailed", ""+mFollowIndex);
			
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

}
