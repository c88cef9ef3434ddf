/*
 * Two parallel lists of app names and package names; size counts the names, or returns 0 if that
 * throws.
 */
package app.operation.data;

import java.util.ArrayList;

public class Appinfos 
{
	public ArrayList<String> array_appName = new ArrayList<String>();
	public ArrayList<String> array_pkgName = new ArrayList<String>();
	
	public int size()
	{
		int length = 0;
				
		try{
			length = array_appName.size();
		}
		catch(Exception e){}
		return length;
	}
}
