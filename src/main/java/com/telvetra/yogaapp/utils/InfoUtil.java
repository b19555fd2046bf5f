/*
 * Static helpers used across the app: map teaching-way codes to strings, read an asset as text,
 * keep one CustomerInfo in the private file "userInfo.out" through Java serialization, build chat
 * room ids, format rates and scores, and open a meeting screen. Only the save, get, delete and
 * exists methods depend on each other, through that shared file name.
 */
package com.telvetra.yogaapp.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;

import com.galvefen.util.QuickEnterUtil;
import com.telvetra.hwx.teacher.R;
import com.telvetra.yogaapp.data.getinfo.CustomerInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;

/**
 * 获取简单数据类对象
 * 
 */
public class InfoUtil {
    /**
     * Codes "tm_1" to "tm_5" map to string resources; any other code yields an empty string.
     */
    public static String checkTeachway(Context context, String way) {
        String result = "";
        if (way.equals("tm_1")) {
            result = context.getString(R.string.teacher_to);
        } else if (way.equals("tm_2")) {
            result = context.getString(R.string.student_to);
        } else if (way.equals("tm_3")) {
            result = context.getString(R.string.negotiate);
        } else if (way.equals("tm_4")) {
            result = context.getString(R.string.online);
        } else if (way.equals("tm_5")) { // 上课方式
            result = context.getString(R.string.vedio);
        }
        return result;
    }

    public static String readAssetFile(Context context, String fileName) {
        AssetManager assetManager = context.getAssets();
        String result = "";
        try {
            InputStream in = assetManager.open(fileName);
            // available() is taken as the full size and one read fills the buffer; on any
            // exception the result stays an empty string.
            int lenght = in.available();
            byte[] buffer = new byte[lenght];
            in.read(buffer);
            result = new String(buffer, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void saveUserInfo(Context context, CustomerInfo userInfo) {
        // The old file is removed first, so a failed write leaves no earlier record behind.
        deleteUserInfo(context);
        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput("userInfo.out", Context.MODE_PRIVATE);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(userInfo);
            oos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null when the file is missing, cannot be read, or holds an unknown class.
     */
    public static CustomerInfo getUserInfo(Context context) {
        FileInputStream fis;
        CustomerInfo uInfo = null;
        try {
            fis = context.openFileInput("userInfo.out");
            ObjectInputStream ois = new ObjectInputStream(fis);
            uInfo= (CustomerInfo) ois.readObject();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (OptionalDataException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return uInfo;
    }

    public static void deleteUserInfo(Context context) {
        File f = new File(context.getFilesDir(), "userInfo.out");
        if (f.exists()) {
            f.delete();
        }
    }

    public static boolean existUserInfo(Context context) {
        File f = new File(context.getFilesDir(), "userInfo.out");
        return f.exists();
    }

    /**
     * 聊天生成房间号,每次必须从小到大排序
     * 
     * @param friend_id
     * @param user_id
     */
    public static String getChatRoomId(String friend_id, String user_id) {
        // Ids are ordered numerically, smaller first, so both people get the same room: ("42",
        // "7") and ("7", "42") both give "7:42". An empty id gives "", and a non-numeric id throws
        // NumberFormatException.
        String roomId = "";
        if (!friend_id.equals("") && !user_id.equals("")) {
            int chatfriend = Integer.parseInt(friend_id);
            int mychat = Integer.parseInt(user_id);
            if (chatfriend > mychat) {
                roomId = mychat + ":" + chatfriend;
            } else {
                roomId = chatfriend + ":" + mychat;
            }
        }

        return roomId;
    }

    public static String getCreditCount(String allcount, String goodcount) {
        // Empty total gives "100%", empty good count gives "0%", and a zero total also gives
        // "100%".
        String credit;
        if (allcount.equals("")) {
            credit = "100%";
        } else if (goodcount.equals("")) {
            credit = "0%";
        } else {
            double good = Double.parseDouble(goodcount);
            double all = Double.parseDouble(allcount);
            if (all == 0) {
                credit = "100%";
            } else {
                // Long results are cut to four characters: 2 of 3 gives "66.66666666666667%",
                // which becomes "66.6%"; 1 of 2 gives "50.0%", five characters, and is kept.
                credit = (good / all * 100) + "%";
                if (credit.length() > 5) {
                    credit = credit.substring(0, 4) + "%";
                }
            }
        }
        return credit;
    }

    /**
     * 计算好评率
     * 
     * @param all
     * @param good
     */
    public static String getCreditCount(double all, double good) {
        String credit;
        // Same rule as the string version: a zero total gives "100%", and 2 of 3 gives "66.6%".
        if (all==0) {
            credit = "100%";
        } else {
            credit = (good / all * 100) + "%";
            if (credit.length() > 5) {
                credit = credit.substring(0, 4) + "%";
            }
        }
        return credit;
    }
    
    /**
     * 返回分数
     * @param all
     * @param good
     */
    public static String getSocre(double all, double good) {
        String socre;
        // The good share is scaled to five points: 2 of 3 gives 3.3333333333333335, cut to "3.3分";
        // 1 of 1 gives "5.0分", four characters, and is kept; a zero total gives "5分".
        if (all==0) {
            socre = "5分";
        } else {
        	socre = (good / all * 5) + "分";
            if (socre.length() > 4) {
            	socre = socre.substring(0, 3) + "分";
            }
        }
        return socre;
    }
    
    
    
    
    
    /**
	 * 开始会议或听课
	 * 
	 * @param mContext
	 *            上下文
	 * @param userName
	 *            用户真实姓名
	 * @param userId
	 *            用户账号ID
	 * @param roomId
	 *            课堂ID
	 * @param roler
	 *            身份类型
	 * @param meetingType
	 *            会议类型
	 */
	public static void startMeeting(Context mContext, String userName, String userId, String roomId, int roler, int meetingType) {
		// The host and port are fixed; "11" is put in front of the user id and "15" in front of
		// the room id before they are passed on.
		Intent intent = QuickEnterUtil.getQuickEnterIntent(mContext, "203.0.113.1", "5123", userName, "11" + String.valueOf(userId), "15" + String.valueOf(roomId), roler, meetingType);
		mContext.startActivity(intent);
	}
    
    
    
    
}
