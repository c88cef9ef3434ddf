/*
 * Appends the second app list onto the first, then changes and returns the first.
 */
package app.operation.data;

public class Add_two_Appinfos 
{
	public Appinfos plus(Appinfos apps1, Appinfos apps2)
	{
		apps1.array_appName.addAll(apps2.array_appName);
		apps1.array_pkgName.addAll(apps2.array_pkgName);
		return apps1;
	}	
}
