/*
 * Stores and reads chat-list friend records in the CHAT_FRIENDS_INFO table through one shared
 * instance. getInstance must be called first, because it saves the context that every other method
 * passes to DataBaseUtil to get a read or write helper. The read methods turn cursor rows into
 * ChatFriendsInfo objects by column name. updateUserData first looks the user up with readUserData
 * to choose between insert and update, and deleteFriends removes rows by user_id. Both write
 * methods wrap their work in a helper transaction and report any exception as false.
 */
package com.telvetra.yogaapp.services;

import android.content.Context;
import android.database.Cursor;

import com.telvetra.yogaapp.data.sendinfo.ChatFriendsInfo;
import com.telvetra.yogaapp.database.DataBaseConstDefine;
import com.telvetra.yogaapp.database.DataBaseUtil;
import com.telvetra.yogaapp.database.SQLiteDataBaseHelper;

import java.util.ArrayList;
import java.util.List;

/**   
 * 聊天列表 业务层
 */
public class ChatFriendsDBService implements  DataBaseConstDefine
{
    /**
     * Static and replaced on every getInstance call, so all methods use the context from the most
     * recent call, not the one the instance was created with.
     */
    private static Context mContext;
    private static ChatFriendsDBService service;
    private ChatFriendsDBService()
    {

    }
    /**
     * Creates the instance on the first call only; later calls return the same object but still
     * replace the stored context.
     */
    public static ChatFriendsDBService getInstance(Context context)
    {
        mContext = context;
        if(service == null)
        {
            service = new ChatFriendsDBService();
        }
        return service;
    }

    /**
     * 读取数据库
     */
    public List<ChatFriendsInfo> readUserDataList()
    {
        // Returned even when the cursor is null or empty, so callers get an empty list and never
        // null.
        List<ChatFriendsInfo> friendsList = new ArrayList<ChatFriendsInfo>();

        SQLiteDataBaseHelper helper = DataBaseUtil.getInStance(mContext, "READ");
        Cursor cursor = helper.query("CHAT_FRIENDS_INFO", YOGA_FRIENDS_INFO_COLUMNS, null, new String[]{});
        if(cursor != null)
        {
            int size = cursor.getCount();
            if(size != 0)
            {
                cursor.moveToFirst();
                // The row count is read once and the loop moves forward with moveToNext. For
                // example, three stored friends give a three-element list in cursor order.
                for(int i = 0; i< size; i++)
                {
                    ChatFriendsInfo friendsInfo= new ChatFriendsInfo();
                    // Each column is found by name, so this mapping does not depend on the order
                    // of the column constant.
                    friendsInfo.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                    friendsInfo.setChannelId(cursor.getString(cursor.getColumnIndex("channel_id")));
                    friendsInfo.setNickname(cursor.getString(cursor.getColumnIndex("nick_name")));
                    friendsInfo.setIcon(cursor.getString(cursor.getColumnIndex("head_icon")));
                    friendsInfo.setLastTime(cursor.getString(cursor.getColumnIndex("last_chat_time")));
                    friendsInfo.setExt1(cursor.getString(cursor.getColumnIndex("ext1")));
                    friendsInfo.setExt2(cursor.getString(cursor.getColumnIndex("ext2")));
                    friendsInfo.setExt3(cursor.getString(cursor.getColumnIndex("ext3")));
                    friendsInfo.setExt4(cursor.getString(cursor.getColumnIndex("ext4")));
                    friendsInfo.setExt5(cursor.getString(cursor.getColumnIndex("ext5")));

                    friendsList.add(friendsInfo);

                    cursor.moveToNext();
                }
            }

            cursor.close();
        }

        return friendsList;
    }

    /**
     * 读取 朋友 单条 讯息
     * @param messageCode 用户 id
     */
    public ChatFriendsInfo readUserData(String messageCode)
    {
        // Stays null when no row has this user_id; updateUserData uses that null to decide between
        // insert and update.
        ChatFriendsInfo mFriendsId= null;
        SQLiteDataBaseHelper helper = DataBaseUtil.getInStance(mContext, "READ");

        String selection = "user_id=?  ";

        Cursor cursor = helper.query("CHAT_FRIENDS_INFO", YOGA_FRIENDS_INFO_COLUMNS, selection, new String[]{messageCode});
        if(cursor != null)
        {
            int size = cursor.getCount();
            if(size != 0)
            {
                cursor.moveToFirst();
                // Filled from the first matching row.
                mFriendsId = new ChatFriendsInfo();
                for(int i = 0; i< size; i++)
                {
                    mFriendsId.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
                    mFriendsId.setChannelId(cursor.getString(cursor.getColumnIndex("channel_id")));
                    mFriendsId.setNickname(cursor.getString(cursor.getColumnIndex("nick_name")));
                    mFriendsId.setIcon(cursor.getString(cursor.getColumnIndex("head_icon")));
                    mFriendsId.setLastTime(cursor.getString(cursor.getColumnIndex("last_chat_time")));
                    mFriendsId.setExt1(cursor.getString(cursor.getColumnIndex("ext1")));
                    mFriendsId.setExt2(cursor.getString(cursor.getColumnIndex("ext2")));
                    mFriendsId.setExt3(cursor.getString(cursor.getColumnIndex("ext3")));
                    mFriendsId.setExt4(cursor.getString(cursor.getColumnIndex("ext4")));
                    mFriendsId.setExt5(cursor.getString(cursor.getColumnIndex("ext5")));

                }
            }

            // Closed whether or not a row was found.
            cursor.close();
        }
        return mFriendsId;
    }
    /**
     * 插入或更新  friends 某一条讯息
     */
    public boolean updateUserData(ChatFriendsInfo chatInfo)
    {
        boolean dealFalg = false;
        // The lookup runs through its own read helper before the write transaction begins.
        ChatFriendsInfo mesageinfo  = readUserData(chatInfo.getUserId());
        SQLiteDataBaseHelper helper = DataBaseUtil.getInStance(mContext, "WRITE");

        helper.beginTransaction();
        try
        {
            if(mesageinfo == null)
            {
                // Values are listed in the same order the read methods map columns: user_id,
                // channel_id, nick_name, head_icon, last_chat_time, then ext1 to ext5.
                helper.insert("CHAT_FRIENDS_INFO", YOGA_FRIENDS_INFO_COLUMNS,new String[]{chatInfo.getUserId(), chatInfo.getChannelId(),chatInfo.getNickname(),
                chatInfo.getIcon(),chatInfo.getLastTime(),chatInfo.getExt1(),
                chatInfo.getExt2(), chatInfo.getExt3(),chatInfo.getExt4(), chatInfo.getExt5()});
            }
            else
            {
                // Rewrites all ten fields, including user_id with the same value, on the row whose
                // user_id matches.
                helper.update("CHAT_FRIENDS_INFO", YOGA_FRIENDS_INFO_COLUMNS,  new String[]{chatInfo.getUserId(), chatInfo.getChannelId(),chatInfo.getNickname(),
                chatInfo.getIcon(),chatInfo.getLastTime(),chatInfo.getExt1(),
                chatInfo.getExt2(), chatInfo.getExt3(),chatInfo.getExt4(), chatInfo.getExt5()}, "user_id =?",
                    new String[]{chatInfo.getUserId()});
            }
            // Set only after the insert or update has returned without throwing.
            dealFalg = true;
            helper.transactionSuccessful();
        } catch (Exception e)
        {
            e.printStackTrace();
            // The finally block still ends the transaction before this false reaches the caller.
            return false;
        }finally
        {
            helper.endTransaction();
        }
        return dealFalg;
    }

    /**
     * 根据朋友id 删除 这条 朋友讯息
     */
    public boolean deleteFriends(String userId)
    {
        boolean htag = false;
        SQLiteDataBaseHelper helper = DataBaseUtil.getInStance(mContext, "READ");

        helper.beginTransaction();
        try
        {
            String selection = "user_id =? ";
            // Deleting a user_id that has no rows is not a failure; true is returned whenever no
            // exception is thrown.
            helper.delete("CHAT_FRIENDS_INFO",selection , new String[] {userId});

            helper.transactionSuccessful();
            htag = true;
        } catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }finally
        {
            helper.endTransaction();
        }
        return htag;
    }
}
