/*
 * Plain holder of five on/off call settings, all false until set.
 */
package com.norralio.accesscontrol.model;

public class CallConfig {
	public boolean receiveVisitorPhoto;
	public boolean receiveVisitorVideo;
	public boolean vibrationEnabled;
	public boolean toneEnabled;
	public boolean callEnabled;
}
