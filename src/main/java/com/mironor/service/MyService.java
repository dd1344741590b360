package com.mironor.service;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;
import android.view.WindowManager;

/**
 * Plays a bundled asset and shows an alert. Either the track ending or the dialog button stops the
 * player and the service.
 */
public class MyService extends Service {
	private MediaPlayer mMediaplayer;
	@Override
	public void onCreate() {
		mMediaplayer=new MediaPlayer();
		mMediaplayer.reset();
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Every start command releases the player before it and makes a new one here, on the main
		// thread. Only the main thread touches mMediaplayer; the thread below plays its own player.
		if (mMediaplayer != null) {
			mMediaplayer.release();
		}
		final MediaPlayer player = mMediaplayer = new MediaPlayer();
		new Thread(){
			@Override
			public void run() {
				try {
					player.reset();
					AssetFileDescriptor fileDescriptor=getAssets().openFd("a23m.mp3");
					player.reset();
					player.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
					fileDescriptor.close();
					player.prepare();
					player.start();
					// Runs on completion, on the main thread. It releases the player and clears
					// mMediaplayer, so the dialog's button no longer uses it.
					player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							Log.e("media", "播放完了");
							mMediaplayer.stop();
							mMediaplayer.release();
							mMediaplayer=null;
							MyService.this.stopSelf();

						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("Service", "OH~,Service err!!");
				}
			};
		}.start();
		// Uses the application context because a service has no activity to own the dialog.
		AlertDialog.Builder build=new AlertDialog.Builder(getApplicationContext());
		build.setTitle("时间到了");
		build.setMessage("懒虫，时间到了！\n 赶紧点取消~");
		build.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Acts on the player of the latest start, unless it has already been released.
				if (mMediaplayer != null) {
					mMediaplayer.stop();
					mMediaplayer.release();
					mMediaplayer=null;
				}
				MyService.this.stopSelf();
			}
		});
		Dialog dialog=build.create();
		// a service has no activity window, so the dialog is shown as a system alert
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.show();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		if (mMediaplayer != null) {
			mMediaplayer.release();
			mMediaplayer=null;
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
