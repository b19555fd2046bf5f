/*
 * Downloads one image in the background with HttpDownLoad and turns its integer result into a
 * string for onPostExecute. The address, the folder "iYoGa/" and the file name are all fixed
 * inside doInBackground, so the params passed to execute are never read.
 */
package com.telvetra.yogaapp.services;

import android.os.AsyncTask;
import android.os.Environment;

import com.telvetra.yogaapp.http.HttpDownLoad;
import com.telvetra.yogaapp.ui.activity.ChattingActivity;

/**
 * 异步下载 图片
 */
public class FileDownLoadTasks extends  AsyncTask<String,String,String>
{
    private ChattingActivity chatting;
    String SDPATH = Environment.getExternalStorageDirectory() + "/";
    public FileDownLoadTasks(ChattingActivity chatting)
    {
        this.chatting = chatting;
    }
    @Override
    protected String doInBackground(String... params) {

        // Stays empty if downFile returns any value other than the three handled below.
        String resultFlag = "";

        String url = "http://t12.baidu.com/it/u=4168042817,188042977&fm=32&s=1415A67C7FC3677C5833B97E0300C079&w=534&h=799&img.JPEG";
        String path = "iYoGa/";
        String filename = "u=4168042817,188042977&fm=32&s=1415A67C7FC3677C5833B97E0300C079&w=534&h=799&img.JPEG";

        // A result of 0 yields the file name, 1 yields "have" and -1 yields "fail".
        int result = new HttpDownLoad().downFile(url, path, filename);
        if(result == 0)
        {
           resultFlag = filename;
        }else if(result == 1)
        {
            resultFlag = "have";
        }else if(result == -1)
        {
            resultFlag = "fail";
        }

        return resultFlag;
    }

    @Override
    protected void onPostExecute(String s) {

        if(!s.equals("have"))
        {
            if(s.equals("fail"))
            {

            }else
            {

            }
        }

        super.onPostExecute(s);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
    }

}
