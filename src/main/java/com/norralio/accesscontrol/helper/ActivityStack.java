/*
 * Keeps a process-wide stack of activities so code anywhere can read the topmost one or finish
 * them all. The stack sits in a static field behind one shared instance.
 */
package com.norralio.accesscontrol.helper;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
	private static ActivityStack instance;
	
	private static Stack activityStack;
	
	
	private ActivityStack(){}
	
	
	/**
	 * The first call clears any entries left in the static stack before it creates the instance.
	 * Later calls return that instance and leave the stack alone.
	 */
	public static ActivityStack getInstance(){
		if(instance==null){
			if (activityStack!=null) {
				activityStack.clear();
			}
			instance=new ActivityStack();
			if(activityStack==null){
				activityStack=new Stack();
			}		
		}
		return instance;
	}
	
	 public void push(Activity activity) {  
		 System.out.println("添加activity");
		 if (activityStack==null) {
			 activityStack=new Stack();
		 }
		 activityStack.add(activity);  
	 }  
	 
	    /** 
	     * 获得当前栈顶Activity 
	     */  
	 public Activity peek() {  
	       
	        if(activityStack != null && activityStack.size()>0){  
	            // The last element added is the top. An empty or missing stack gives null.
	            return (Activity)activityStack.lastElement();  
	        }       
	        return null;  
	 }  
	       
	    /** 
	     * 结束指定的Activity 
	     */  
	    public void finishActivity(Activity activity) {  
	         System.out.println("结束activity");
	        if(activity !=null){  
	           activityStack.remove(activity);  
	           activity.finish();  
	        }  
	    }    
	    /** 
	     * 结束所有Activity 
	     */  
	    public void finishAll() {  
	        // Finishes the entries from the bottom one upward and then empties the stack. The
	        // stack must already exist, created by getInstance or push.
	        int count=activityStack.size();  
	        for(int i=0;i<count;i++){  
	            if(activityStack.get(i)!=null){  
	                ((Activity)activityStack.get(i)).finish();  
	            }   
	           
	        }  
	        activityStack.clear();
	    }  
	     
	    public void exitApp(){  
	        try{  
	               System.out.println(" 退出应用程序");
	            finishAll();  
	        }catch(Exception e){  
	            e.printStackTrace();  
	        }   
	    }  
}
