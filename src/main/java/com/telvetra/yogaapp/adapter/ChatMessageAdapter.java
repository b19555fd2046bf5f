/*
 * Backs a chat list where each ChatMessage becomes one row. getView picks an incoming or outgoing
 * bubble layout by comparing the message's sender id with the current user id. It then shows text,
 * picture or voice content depending on the message type. Tapping a picture opens a viewer screen
 * with the file URL. Tapping a voice row plays audio through one MediaManager shared by all rows.
 */
package com.telvetra.yogaapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.chat.data.ChatMessage;
import com.telvetra.yogaapp.http.LoadImageUtils;
import com.telvetra.yogaapp.message.tasks.MediaManager;
import com.telvetra.yogaapp.ui.activity.CameraActivity;
import com.telvetra.yogaapp.widget.CircularImage;

import java.util.List;

public class ChatMessageAdapter extends BaseAdapter {
	private Context context;
	private List<ChatMessage> mDatas;
	/**
	 * One player for the whole list, and every voice row's click goes through it.
	 */
	private MediaManager voicePlay = new MediaManager();
	private String UserId = "";
	/**
	 * Avatars are set on each newly built row. A null bitmap leaves the layout's default image.
	 */
	private Bitmap mineBitmap,friendBitmap;

	public ChatMessageAdapter(Context context, List<ChatMessage> datas,Bitmap mineBitmap,Bitmap friendBitmap,String userId) {
		this.context = context;
		mDatas = datas;
		this.mineBitmap = mineBitmap;
		this.friendBitmap = friendBitmap;
		this.UserId = userId;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override  
	public int getViewTypeCount() {  
	     // Two row layouts exist, one for incoming and one for outgoing messages.
	     return 2;  
	}  

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ChatMessage chatMessage = mDatas.get(position);
		ViewHolder viewHolder = null;
		// A row is rebuilt when there is no recycled view or when the recycled view has no tag
		// under this position's key. Otherwise the holder is read back from that keyed tag.
		if (convertView == null || convertView.getTag(2130837778 + position) == null) {
			viewHolder = new ViewHolder();
			// A message whose sender id differs from UserId is treated as incoming and uses the
			// friend avatar. Matching ids use the sent layout and the user's own avatar.
			if (!chatMessage.getMyId().equals(UserId)) {
				convertView = LayoutInflater.from(context).inflate(R.layout.chat_from_msg, parent, false);
				
				viewHolder.chat_head = (CircularImage) convertView
						.findViewById(R.id.chat_icon);
				if(friendBitmap!=null){
					viewHolder.chat_head.setImageBitmap(friendBitmap);
				}
			} else {
				convertView = LayoutInflater.from(context).inflate(R.layout.chat_send_msg, null);
				
				viewHolder.chat_head = (CircularImage) convertView.findViewById(R.id.chat_icon);
				if(mineBitmap!=null){
					viewHolder.chat_head.setImageBitmap(mineBitmap);
				}
			}
			viewHolder.content = (TextView) convertView
					.findViewById(R.id.chat_content);
			viewHolder.msg_pic = (ImageView) convertView.findViewById(R.id.image);
			viewHolder.sound_btn = (TextView) convertView.findViewById(R.id.sound);
			convertView.setTag(Integer.valueOf(2130837778 + position));
		}else{
			viewHolder = (ViewHolder) convertView.getTag(2130837778 + position);
		}

		// Each type shows exactly one of the three content views. A type other than text, picture
		// or voice leaves visibility as the row was inflated or recycled.
		if(chatMessage.getMsg_type().equals("text")){
			viewHolder.msg_pic.setVisibility(View.GONE);
			viewHolder.sound_btn.setVisibility(View.GONE);
			viewHolder.content.setVisibility(View.VISIBLE);
			viewHolder.content.setText(chatMessage.getMessage());
		}else if(chatMessage.getMsg_type().equals("picture")){
			viewHolder.msg_pic.setVisibility(View.VISIBLE);
			viewHolder.sound_btn.setVisibility(View.GONE);
			viewHolder.content.setVisibility(View.GONE);
			
			LoadImageUtils.getInstance(context).display(viewHolder.msg_pic, chatMessage.getFileurl());
			viewHolder.msg_pic.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent showintent = new Intent(context, CameraActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("camera", chatMessage.getFileurl());
					showintent.putExtras(bundle);
					context.startActivity(showintent);
				}
			});
		}else if(chatMessage.getMsg_type().equals("voice")){
			viewHolder.content.setVisibility(View.GONE);
			viewHolder.msg_pic.setVisibility(View.GONE);
			viewHolder.sound_btn.setVisibility(View.VISIBLE);
			
			// The duration label keeps at most three characters, each followed by the closing
			// mark. For example, "12.57" shows as "12." and "5" stays "5".
			if(chatMessage.getSpeakTime().length() > 3){
				viewHolder.sound_btn.setText(chatMessage.getSpeakTime().substring(0,3)+"”");
			}else{
				viewHolder.sound_btn.setText(chatMessage.getSpeakTime()+"”");
			}
			
			viewHolder.sound_btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// A paused player is resumed instead of restarted. Otherwise playback starts
					// over from this row's file URL.
					if(voicePlay.isPause){
						voicePlay.resume();
					}else{
						playVoice(chatMessage.getFileurl());
					}
				}
			});
		}

		return convertView;
	}
	
	//播放音频
	private void playVoice(String voicePath) {
		voicePlay.playSound(voicePath,
				new MediaPlayer.OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer mp) {
						// The player is released once playback finishes.
						voicePlay.release();
					}
				});
	}

	private class ViewHolder {

		public TextView content;
		public CircularImage chat_head;
		public ImageView msg_pic;
		public TextView sound_btn;
	}
	
}
