/*
 * Stores and reads system notices in the SYSTEM_INFO table, keyed by msg_id, with the same
 * singleton, helper and transaction pattern as the friends service. Each SystemNoticeInfo carries
 * four fields: msg_id, msg_type, content and create_time. updateSystemData calls readSystemData
 * first to choose between insert and update. Failures in the write methods are printed and
 * returned as false.
 */
package com.telvetra.yogaapp.services;

import android.content.Context;
import android.database.Cursor;

import com.telvetra.yogaapp.data.getinfo.SystemNoticeInfo;
import com.telvetra.yogaapp.database.DataBaseConstDefine;
import com.telvetra.yogaapp.database.DataBaseUtil;
import com.telvetra.yogaapp.database.SQLiteDataBaseHelper;

import java.util.ArrayList;
import java.util.List;

/**   
 * 系统 业务层
 */
public class SystemInfoService implements  DataBaseConstDefine
{
    /**
     * Replaced on every getInstance call, so all queries use the most recently supplied context.
     */
    private static Context mContext;
    private static SystemInfoService service;
    private SystemInfoService()
    {

    }
    public static SystemInfoService getInstance(Context context)
    {
        mContext = context;
        if(service == null)
        {
            service = new SystemInfoService();
        }
        return service;
    }

    /**
     * 读取系统 数据库
     */
    public List<SystemNoticeInfo> readSystemDataList()
    {
        // Returned even when the cursor is null or has no rows, so the result is never null.
        List<SystemNoticeInfo> systemlist = new ArrayList<SystemNoticeInfo>();
        SQLiteDataBaseHelper helper = DataBaseUtil.getInStance(mContext, "READ");
        Cursor cursor = helper.query("SYSTEM_INFO", YOGA_SYSTEM_INFO_COLUMNS, null, new String[]{});
        if(cursor != null)
        {
            int size = cursor.getCount();
            if(size != 0)
            {
                cursor.moveToFirst();
                // Walks the rows in cursor order with moveToNext. For example, two notices give a
                // two-element list.
                for(int i = 0; i< size; i++)
                {
                    SystemNoticeInfo info= new SystemNoticeInfo();
                    // Columns are found by name, so the setters do not depend on the order of
                    // YOGA_SYSTEM_INFO_COLUMNS.
                    info.setMsg_id(cursor.getString(cursor.getColumnIndex("msg_id")));
                    info.setMsg_type(cursor.getString(cursor.getColumnIndex("msg_type")));
                    info.setMsgContent(cursor.getString(cursor.getColumnIndex("content")));
                    info.setMsg_time(cursor.getString(cursor.getColumnIndex("create_time")));
                    systemlist.add(info);

                    cursor.moveToNext();
                }
            }

            cursor.close();
        }
        return systemlist;
    }

    /**
     * 读取 系统 单条 讯息
     * @param messageCode id
     */
    public SystemNoticeInfo readSystemData(String messageCode)
    {
        // Left null when no notice has this msg_id; updateSystemData relies on that to pick
        // insert.
        SystemNoticeInfo mChat = null;
        SQLiteDataBaseHelper helper = DataBaseUtil.getInStance(mContext, "READ");

        String selection = "msg_id=?  ";

        Cursor cursor = helper.query("SYSTEM_INFO", YOGA_SYSTEM_INFO_COLUMNS, selection, new String[]{messageCode});
        if(cursor != null)
        {
            int size = cursor.getCount();
            if(size != 0)
            {
                cursor.moveToFirst();
                // Filled from the first matching row.
                mChat = new SystemNoticeInfo();
                for(int i = 0; i< size; i++)
                {
                    mChat.setMsg_id(cursor.getString(cursor.getColumnIndex("msg_id")));
                    mChat.setMsg_type(cursor.getString(cursor.getColumnIndex("msg_type")));
                    mChat.setMsgContent(cursor.getString(cursor.getColumnIndex("content")));
                    mChat.setMsg_time(cursor.getString(cursor.getColumnIndex("create_time")));

                }
            }

            cursor.close();
        }
        return mChat;
    }
    /**
     * 插入或更新 系统 某一个条讯息
     */
    public boolean updateSystemData(SystemNoticeInfo noticeInfo)
    {
        boolean dealFalg = false;
        // Runs before the write transaction opens, through a separate read helper.
        SystemNoticeInfo mesageinfo  = readSystemData(noticeInfo.getMsg_id());
        SQLiteDataBaseHelper helper = DataBaseUtil.getInStance(mContext, "WRITE");
        helper.beginTransaction();
        try
        {
            if(mesageinfo == null)
            {
                // The four values follow the same order the read methods map: msg_id, msg_type,
                // content, create_time.
                helper.insert("SYSTEM_INFO", YOGA_SYSTEM_INFO_COLUMNS,new String[]{noticeInfo.getMsg_id(),noticeInfo.getMsg_type(),noticeInfo.getMsgContent(), noticeInfo.getMsg_time()});
            }
            else
            {
                // Overwrites all four fields, msg_id included with the same value, on the row
                // whose msg_id matches.
                helper.update("SYSTEM_INFO", YOGA_SYSTEM_INFO_COLUMNS,  new String[]{noticeInfo.getMsg_id(),noticeInfo.getMsg_type(),noticeInfo.getMsgContent(), noticeInfo.getMsg_time()}, "msg_id =?",
                        new String[]{noticeInfo.getMsg_id()});
            }
            dealFalg = true;
            helper.transactionSuccessful();
        } catch (Exception e)
        {
            e.printStackTrace();
            // The finally block ends the transaction before this false is returned.
            return false;
        }finally
        {
            helper.endTransaction();
        }
        return dealFalg;
    }

    /**
     * 根据id 删除 这条 系统讯息
     */
    public boolean deleteSystemInfo(String systemId)
    {
        boolean htag = false;
        SQLiteDataBaseHelper helper = DataBaseUtil.getInStance(mContext, "READ");

        helper.beginTransaction();
        try
        {
            String selection = "msg_id =? ";
            // No matching row is not an error; the method still returns true if nothing throws.
            helper.delete("SYSTEM_INFO",selection , new String[] {systemId});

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
