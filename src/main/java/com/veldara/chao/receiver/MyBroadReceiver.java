/*
 * Sets the phone's ringer mode from the broadcast's "type" extra. Normal mode also raises the ring
 * stream to its maximum, silent also sets it to zero, and vibrate leaves the volume alone. Any
 * other value changes nothing.
 */
package com.veldara.chao.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

public class MyBroadReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("进入Receiver", "ok!");
		String type = intent.getStringExtra("type");
		Log.e("log.e--type", type);
		AudioManager audioMan = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// The ceiling is read from the system each time rather than fixed; flags 0 asks for no
		// volume panel or sound.
		int maxVolume=audioMan.getStreamMaxVolume(AudioManager.STREAM_RING);
		if (type.equals("常规模式")) {
			audioMan.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
			audioMan.setStreamVolume(AudioManager.STREAM_RING, maxVolume, 0);
			Log.e("log.e--mode", "常规成功了吧");
		} else if (type.equals("震动模式")) {
			audioMan.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
			Log.e("log.e--mode", "震动成功了吧");
		} else if (type.equals("静音模式")) {
			audioMan.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			audioMan.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
			Log.e("log.e--mode", "静音成功了吧");
		}

	}
}
