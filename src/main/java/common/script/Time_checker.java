package common.script;

import app.main.Statics;

public class Time_checker {
	/*
	 * Create time_cheker object, call the set_start_timeCheck() function, 
	 * then call the set_end_timeCheck(index); function. 
	 * When logging, set your log tag like: app.tag + index, 
	 * then you can easily find out which function was the slowest. 
	 */
	
	
	
	long startTime;
	long endTime;

	public void set_start_timeCheck() {
		this.startTime = System.currentTimeMillis();
	}

	public void set_end_timeCheck(String log_index) {
		this.endTime = System.currentTimeMillis();
		// Wall-clock gap; start at 1000 and end at 1250 logs "tag: 250 ms".
		long timeGap = this.endTime - this.startTime;
		Statics.log_i(log_index, log_index + ": " + Long.toString(timeGap) + " ms");		
	}
	
	

	
}
