/*
 * Plays one voice clip at a time through a single MediaPlayer. The player is created lazily, reset
 * before each new clip and dropped by release. resume restarts playback only while isPause is
 * true.
 */
package com.telvetra.yogaapp.message.tasks;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 聊天语音的播放
 */
public class MediaManager {
	private MediaPlayer mMediaPlayer;
	/** 是否处于暂停状态 */
	public boolean isPause;

	/**
	 * 播放语音
	 * @param filePath 本地路径或网络地址
	 * @param onCompletionListener 播放完成的回调
	 */
	public void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
		if (mMediaPlayer == null) {
			mMediaPlayer = new MediaPlayer();
			mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					// Resetting on error returns the player to idle so the next playSound can set
					// a new source; returning false also lets the completion listener fire.
					mp.reset();
					return false;
				}
			});
		} else {
			mMediaPlayer.reset();
		}
		isPause = false;
		try {
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mMediaPlayer.setOnCompletionListener(onCompletionListener);
			mMediaPlayer.setDataSource(filePath);
			// prepare blocks the calling thread until the source is ready, which includes fetching
			// a network address; any failure is only logged.
			mMediaPlayer.prepare();
			mMediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 从暂停处继续播放 */
	public void resume() {
		if (mMediaPlayer != null && isPause) {
			mMediaPlayer.start();
			isPause = false;
		}
	}

	/** 释放播放器 */
	public void release() {
		if (mMediaPlayer != null) {
			mMediaPlayer.release();
			// Clearing the field makes the next playSound build a fresh player instead of using
			// the released one.
			mMediaPlayer = null;
		}
		isPause = false;
	}
}
