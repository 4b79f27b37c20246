/*
 * Singleton, created on the first getInstance call, that tracks open activities in push order:
 * BaseActivity pushes each in onCreate and removes it in onDestroy. Keep classes, registered by
 * TabBarManager in a static list, decide what pushActivity prunes and when the back key reopens
 * the main page; exitApp finishes every listed activity and ends the process.
 */
package com.qualeria.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qualeria.base.AppConfig;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

//Activity栈管理器
//单例，确保该类在整个程序中只有一个实例
public class ActivityStack
{
    // 这里将activity全部压入一个list集合中，当调用exitApp时，判断集合中是否有activity，如果有就finish掉
    private List activities;
    
    /**
     * Carries a duplicate found in pushActivity's scan to the removal after the add; cleared once
     * used.
     */
    private boolean hasDuplicate = false;
    
    // 需要保持的activity的class集合
    public static List keepClasses = new LinkedList();

    // 主页面class
    public static Class mainActivityClass;
    
    //保存唯一实例对象变量
    private static ActivityStack instance;
    
    //构造方法
    public ActivityStack()
    {
 	   activities = new LinkedList();
    }

    //获取该类的实例对象
    public static ActivityStack getInstance()
    {
 	   if(instance == null)
 	   {
 		   instance = new ActivityStack();
 	   }
 	   return instance;
    }

    //装入activity到list集合中
    public boolean pushActivity(Activity activity)
    {
   	 boolean isSuccess = false;
   	 int lastIndex = 0;
   	 if (AppConfig.removeDuplicates)
    	{
    	 /** 入栈的是保持的activity时清理栈 */
    	 if(isKeepActivity(activity))
    	 {
    		 // 先清除非keepActivity的页面
	    	 for(int i = 0; i < activities.size()-1; i++) 
	    	 {
		    	 // Finished entries leave the list, so i steps back to re-check the entry shifted
		    	 // into that slot; index 0 is never taken as a duplicate.
		    	 if(!isKeepActivity((Activity)activities.get(i))) 
		    	 {
		    		 finishActivity((Activity)activities.get(i));
		    		 i--;
		    	 }
		    	 
		    	 // 记录与入栈activity相同的页面的位置
		    	 if(i > 0 && ((Activity)activities.get(i)).getClass().equals(activity.getClass()))
		    	 {
		    		 hasDuplicate = true;
		    		 lastIndex = i;
		    	 }
	    	 }
    	 }
    	}
   	
   	// 加入后若有相同项则移除旧的
   	 if (activities.add(activity))
   	 {
   		 // Example with keep classes only: [Main, TabB, TabC] plus a new TabB marks index 1, the
   		 // add gives [Main, TabB, TabC, TabB'], and removing index 1 leaves [Main, TabC, TabB'];
   		 // the old TabB is dropped but not finished.
   		 if(hasDuplicate)
   		 {
   			 hasDuplicate = false;
   			 activities.remove(lastIndex);
   		 }
   		 
   		 isSuccess = true;
   	 }
   	 
   	 return isSuccess;
   }
    
    //退出程序
    public void exitApp()
    {
   	 //将集合中装有的activity全部finish掉
       //activity在onCreate中加入list，在onDestroy中移除，这里循环到的activity是当前打开的activity
   	 for(Iterator iter = activities.iterator(); iter.hasNext();)
   	 {
          Activity typeActivity = (Activity)iter.next();
          if (typeActivity != null)
          {
 			 typeActivity.finish();
          }
   	 }
   	 System.out.println("退出系统");
   	 System.exit(0);
    }
    
    public void finishActivity(Activity activity)
    {
	    	if (activity != null)
	        {
	   		 activity.finish();
	            // Removing at once keeps the list in step with pushActivity's index scan.
	            activities.remove(activity);
	        }
    }
    
	/** 判断是否是keep状态 */
	public boolean isKeepActivity(Activity activity)
	{
		boolean isKeep = false;// 是否是keepClass
		
		for(int i = 0; i < keepClasses.size(); i++) 
		{
			// Matches exact class only, so a subclass of a keep class is not kept.
			if((activity.getClass() == keepClasses.get(i))) 
			{
				isKeep = true;
				break;
			}
		}
		return isKeep;
	}

    public void removeActivity(Activity activity)
    {
   	 if (activity != null)
        {
            activities.remove(activity);
        }
    }
    
	/**
	 * 栈顶是保持的activity时启动主页面
	 * 
	 * @param context
	 */
	public void launchMainActivity(android.content.Context context)
	{
		boolean isKeep = false;// 是否是keepActivity
		
		if(activities != null && activities.size() > 0) 
		{
			// The start happens only when the last entry is a keep class and the main class is
			// known.
			isKeep = isKeepActivity((Activity)activities.get(activities.size()-1));
		}
		
		if (isKeep)
		{
			Intent intent = new Intent();
			if (context != null && mainActivityClass != null)
			{
				intent.setClass(context, mainActivityClass);
				context.startActivity(intent);
			}
		}
	}

	/**
	 * 添加要保持状态的Activity到集合中
	 * 
	 * @param keepClass
	 */
	public void addKeepClass(Class keepClass)
	{
		if (keepClass != null)
		{
			keepClasses.add(keepClass);
		}
	}

}
