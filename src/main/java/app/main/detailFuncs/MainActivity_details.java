/*
 * Manages the main screen: a saved list of apps shown as launcher slots, which the user can add
 * to, remove from and launch, and a device-wide mute switch that is kept in shared preferences and
 * shown as a status-bar notification. Slot data comes from AppInfo_data_manager through
 * load_showing_apps, which trims it to Statics.max_showingApp_count, and goes into show_apps,
 * which redraws the icon, name, delete and plus views of Main_ui_operation. The listeners
 * installed by the set_*_action methods reload the stored list on each event, change it, save it
 * and redraw, so the stored list is what every handler works from. Statics holds shared state: the
 * mute flag, the NORMAL/DELETE mode, and the out/in timestamps that decide whether an interstitial
 * ad is shown.
 */
package app.main.detailFuncs;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.main.Statics;
import app.main.listview.CustomBaseAdapter;
import app.main.listview.RowItem;
import app.operation.data.Add_two_Appinfos;
import app.operation.data.AppInfo_data_manager;
import app.operation.data.Appinfos;
import app.others.admob.get_testDevice_id;
import app.secret.Set_masterMute;
import app.ui.Main_ui_operation;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.valratia.makemutecamera.R;

import common.script.HTTP_send_thread;
import common.script.MySharePreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MainActivity_details 
{   
        /**
         * Banner view created by init_admob; request_ad uses it, so init_admob must run first.
         */
        AdView adview;
    /**
     * Persistence helper for both the showing-app list and the cached system and non-system
     * installed-app lists.
     */
    AppInfo_data_manager adm = new AppInfo_data_manager();
    /**
     * The add-app dialog last opened; item clicks dismiss it, and add_showing_apps_byUser checks
     * whether it is still showing before opening another.
     */
    AlertDialog choosingApp_dialog;    
    /**
     * Set when the add-app picker is requested and cleared when an item is picked; together with
     * choosingApp_dialog.isShowing() it stops a second picker from stacking on an open one.
     */
    boolean is_showing_appList = false;
    /**
     * Preference helper used here for the one-time mute warning flag.
     */
    MySharePreference mpf = new MySharePreference();
    
    
    
    //---- method
    public Appinfos get_defaultCamera(Context context, String[] sysApp_name, String[] sysApp_pkg)
    {
        // Scans the parallel arrays sysApp_name and sysApp_pkg, where the same index means the
        // same app, for a name that equals the localized camera string once it is lower-cased in
        // the English locale and trimmed. If nothing matches, the returned Appinfos keeps whatever
        // lists its constructor gives it.
        Appinfos default_cam_appInfos = new Appinfos();
        // Only the app name is lower-cased, so the match succeeds only when this resource string
        // is itself all lower case.
        String keyword = context.getString(R.string.camera);
        Statics.log_i("kiro find default camera app, keyword: ", keyword);
        for(int i=0; i<sysApp_name.length; i++)
        {
            //----- if we found camera app by key word
            String sysAppName = sysApp_name[i];
            if(sysAppName.toLowerCase(Locale.ENGLISH).trim().equals(keyword))
            {
                Statics.log_i("kiro we got default camera app", "");
                Statics.log_i("kiro default camera app: ", sysApp_name[i]);
                Statics.log_i("kiro default camera app: ", sysApp_pkg[i]);
                
                // Both lists are recreated on each match, so a later match replaces an earlier
                // one. For example, names ["camera", "Camera "] leave only the second entry.
                default_cam_appInfos.array_appName = new ArrayList<String>();
                default_cam_appInfos.array_pkgName = new ArrayList<String>();
                default_cam_appInfos.array_appName.add(sysApp_name[i]);
                default_cam_appInfos.array_pkgName.add(sysApp_pkg[i]);
            }
        }
        return default_cam_appInfos;
    }
    
    
    
    
    /**
     * Copies the saved mute flag into Statics.is_mute (false if it was never saved) and picks the
     * matching toggle image; it must run before any code reads Statics.is_mute.
     */
    public void set_muteMode_btn(Context context, Main_ui_operation uiOperation, MySharePreference sharePreference)
    {
        Statics.is_mute = sharePreference.get_data_boolean(context, "is_mute", false);
        
        if(Statics.is_mute)
        {
            uiOperation.toggleBtn_iv.setImageResource(R.drawable.toggle_on2);
        }
        else
        {
            uiOperation.toggleBtn_iv.setImageResource(R.drawable.toggle_off);
        }
    }
    
    
    
    /**
     * Builds a pick list of apps that are not yet shown and opens it in a dialog. When
     * is_with_systemApp is set, camera-like system apps are combined with the cached list. When
     * only is_only_systemApp is set, the cached system list is filtered down to camera-like apps.
     * When both are false, the non-system cached list is used as it is. Picking an item appends it
     * to the stored list, redraws the slots and closes the dialog.
     */
    public void add_showing_apps_byUser(final Context context, String title, int win_height, final Main_ui_operation ui_operation
            , boolean is_only_systemApp, boolean is_with_systemApp)
    {
        //------- if user clicked the plus button so much to make multiple lists showing up, this 'is_showing_appList' will block it. 
        if(is_showing_appList == false)
            is_showing_appList = true;
        else
        {
            // A repeat call is blocked only while the dialog is still visible. If it was closed
            // some other way, such as the back key, the flag stays true but a new list can still
            // open.
            if(choosingApp_dialog != null && choosingApp_dialog.isShowing())
            {
                return;
            }
        }
        
        Appinfos installed_app = load_installed_Apps(context, is_only_systemApp);
        if(is_with_systemApp)
        {
            Appinfos sys_installed_app = load_installed_Apps(context, true);
            Appinfos sys_app = get_cameraApp(context, sys_installed_app);
            // Camera-like system apps are merged with the non-system cached list, so the first
            // slot's picker can offer both kinds.
            installed_app = new Add_two_Appinfos().plus(sys_app, installed_app);
        }
        else if(is_only_systemApp)
        {
            installed_app = get_cameraApp(context, installed_app);
        }
        
        Appinfos showing_apps = load_showing_apps(context);
        
        // Drops every candidate whose package is already on screen, so the dialog never offers an
        // app that is already shown.
        final Appinfos checked_apps = check_removedApp(installed_app, showing_apps);
        
        int size = checked_apps.size();
        String[] titles = new String[size];
        Drawable[] drawables = new Drawable[size];
        

        // An empty candidate list, for example when every app is already shown, only shows a toast
        // and opens no dialog.
        if(size==0)
        {
            Toast.makeText(context, context.getString(R.string.no_app_to_add), Toast.LENGTH_SHORT).show();
        }
        else
        {
            //---- chheck if app is full slot already
            if(showing_apps.size() < Statics.max_showingApp_count)
            {       
                //---- fill drawable && title list
                for(int i = 0; i < size; i++)
                {        
                    // titles and drawables are filled index by index from checked_apps, so a list
                    // position maps straight back to checked_apps in the click handler.
                    titles[i] = checked_apps.array_appName.get(i);
                    try
                    {
                        drawables[i] = context.getPackageManager().getApplicationIcon(checked_apps.array_pkgName.get(i));
                    }
                    catch (PackageManager.NameNotFoundException e)
                    {
                        // A package that disappeared after the cache was built gets a null icon
                        // instead of aborting the whole list.
                        drawables[i] = null;
                    }   
                }
            
                List<RowItem> rowitems = new ArrayList<RowItem>();
                for (int i = 0; i < titles.length; i++) 
                {
                    RowItem item = new RowItem(drawables[i], titles[i]);
                    rowitems.add(item);
                }
                CustomBaseAdapter adapter = new CustomBaseAdapter(context, rowitems);
                ListView listView = new ListView(context);
                
                //----- listview item clilck listener
                AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
                {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) 
                        {
                            // Logs the label that was tapped, read from the row's title view.
                            Statics.log_i("kiro selected: ", ((TextView)view.findViewById(R.id.title)).getText().toString());
                            
                            //---- check whether the slots are already full
                            Appinfos showingApps = load_showing_apps(context);
                            // The slots are read again at click time because the stored list may
                            // have changed since the dialog opened.
                            if(showingApps.size() > Statics.max_showingApp_count)
                            {
                                //----- toast this is full.
                                Toast.makeText(context, context.getString(R.string.slots_full), Toast.LENGTH_SHORT).show();
                                //----- close the list dialog
                                choosingApp_dialog.dismiss();
                                is_showing_appList = false;
                            }
                            else
                            {
                          //------ add selected app
                                String selected_appName = checked_apps.array_appName.get(position);
                                String selected_pkgName = checked_apps.array_pkgName.get(position);
                                // update_appShowing ignores a package that is already stored, so
                                // the same app is not added twice.
                                update_appShowing(context, selected_appName, selected_pkgName);
                            
                                //---- load saved data and show added layout
                                Appinfos all_showing_apps = load_showing_apps(context);
                                // Passing false redraws in normal mode, which places the plus icon
                                // after the new last slot.
                                show_apps(context, ui_operation, all_showing_apps, false);
                                
                                //---- close the list dialog
                                choosingApp_dialog.dismiss();
                                is_showing_appList = false;
                            }
                        }
                };
                
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(itemClickListener);
                
                // show() builds and displays the dialog in one step; its window attributes below
                // can only be changed once the dialog exists.
                choosingApp_dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(listView)
                .show();
                
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                // Copies the current window attributes so that only the width, and for long lists
                // the height, are overridden.
                lp.copyFrom(choosingApp_dialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                Statics.log_i("kiro lp height", Integer.toString(lp.height));
                Statics.log_i("kiro listview height", Integer.toString(listView.getHeight()));
                
                //---- set list view max height
                if(titles.length > 7)
                    lp.height = win_height*2/3;
                
                // Lists of more than 7 entries are capped at two thirds of win_height (e.g. 1920 *
                // 2 / 3 = 1280 in integer math); shorter lists keep the copied height.
                choosingApp_dialog.getWindow().setAttributes(lp);
            }
            else
            {
                //----- toast this is full.
                Toast.makeText(context, context.getString(R.string.slots_full), Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    
    
    
    
    /**
     * Writes the whole list, replacing what was stored before.
     */
    public void save_showing_apps(Context context, Appinfos showing_apps)
    {
        adm.save_showing_app(context, showing_apps);
    }
    
    //--- check if the app length is bigger than Statics.max_showingApp_count, then reduce it.
    public Appinfos load_showing_apps(Context context)
    {
        // If the stored list is longer than the maximum, only its first entries up to the maximum
        // are kept; with a maximum of 8, a stored list of 10 returns entries 0 to 7. The trimmed
        // copy is returned but not saved back.
        Appinfos appInfos = adm.load_showing_app(context);
        Statics.log_i("kiro showing app name count: ", Integer.toString(appInfos.array_appName.size()));
        Statics.log_i("kiro showing pkg name count: ", Integer.toString(appInfos.array_pkgName.size()));
        
        if(appInfos.size() > Statics.max_showingApp_count)
        {
            appInfos = Make_showingApps_count_equals_maxCount(appInfos, Statics.max_showingApp_count);
        }
        
        for(int i=0; i<appInfos.size(); i++)
        {    
            Statics.log_i("kiro showing app name: ", appInfos.array_appName.get(i));
            Statics.log_i("kiro showing app pkg: ", appInfos.array_pkgName.get(i));
        }
        
        return appInfos;
    }
    
    
    /**
     * Appends one app to the stored list. The list is loaded, changed and saved in full, so a
     * caller holding an older copy must not save it afterwards or this addition is lost.
     */
    public void update_appShowing(Context context, String new_addApp_name, String new_addApp_pkg)
    {
        if(new_addApp_name!="" && new_addApp_pkg != "")
        {
            Appinfos showing_apps = load_showing_apps(context);
            
            //---- check if alread exist
            int index = showing_apps.array_pkgName.indexOf(new_addApp_pkg);
            // Duplicates are detected by package name only, so an entry with a known package is
            // skipped even if its label differs.
            if(index == -1)
            {
                //---- add new appInfo
                showing_apps.array_appName.add(new_addApp_name);
                showing_apps.array_pkgName.add(new_addApp_pkg);
                //---- save the showing list
                save_showing_apps(context, showing_apps);
            }
        }
    }
    
    /**
     * Removes shown entries whose package no longer appears in loaded_installedApps and returns
     * the same object, changed in place. When is_having_sysCamera is set, slot 0 is kept even if
     * its package is missing from that list.
     */
    public Appinfos update_appShowing(boolean is_having_sysCamera
            , Context context, Appinfos loaded_showingApps, Appinfos loaded_installedApps)
    {
        ArrayList<Integer> deleted_list = new ArrayList<Integer>();
        for(int i=0; i<loaded_showingApps.size(); i++)
        {
            if(is_having_sysCamera)
            {
                //---- if we are sure "this is a system camera app"
                if(i==0)
                {
                    // the first slot is the system camera app, keep it.
                }
                else
                {
                    String pkgName = loaded_showingApps.array_pkgName.get(i);
                    //--- check if current loaded app is in new installed app pkg list
                    if(loaded_installedApps.array_pkgName.indexOf(pkgName) == -1)
                    {
                        // save this for later work
                        deleted_list.add(i);// used as an index below
                    }
                }
            }
            else
            {
                String pkgName = loaded_showingApps.array_pkgName.get(i);
                //--- check if current loaded app is in new installed app pkg list
                if(loaded_installedApps.array_pkgName.indexOf(pkgName) == -1)
                {
                    // save this for later work
                    deleted_list.add(i);// used as an index below
                }
            }
        }
        
        // delete list by index #, from the end so earlier removals don't shift later indexes
        Statics.log_i("kiro delete count: ", Integer.toString(deleted_list.size()));
        // Indexes were collected in ascending order, so walking them backwards removes, e.g., [1,
        // 3] as 3 then 1; both parallel lists use the same index, so names and packages stay
        // paired.
        for(int i=deleted_list.size()-1; i>=0; i--)
        {
            int index = deleted_list.get(i);
            // index is an int, so remove(int) deletes by position rather than by matching an
            // Integer value.
            loaded_showingApps.array_pkgName.remove(index);
            loaded_showingApps.array_appName.remove(index);
        }
        return loaded_showingApps;
    }
    
    
    
    /**
     * Returns true only when every shown package appears in installed_app or in sys_installed_app.
     * An empty shown list returns false, because the flag is only set inside the loop.
     */
    public boolean is_all_installed(Context context, Appinfos loaded_showingApps, Appinfos installed_app, Appinfos sys_installed_app)
    {
        boolean is_installed = false;
        
        String pkgName;
        for(int i=0; i<loaded_showingApps.size(); i++)
        {
            is_installed = true;
            pkgName = loaded_showingApps.array_pkgName.get(i);
            if(installed_app.array_pkgName.indexOf(pkgName) == -1)
            {
                if(sys_installed_app.array_pkgName.indexOf(pkgName) == -1)
                {
                    is_installed = false;
                    // Setting the counter far past the end stops the loop at the first missing
                    // package, so is_installed stays false.
                    i = 99999;
                }
            }
        }
        return is_installed;
    }
    
    public void save_installed_Apps(Context context, Appinfos installApps, Appinfos systemApps)
    {
        adm.save_installed_app_toDB(context, installApps, systemApps);
    }
    
    /**
     * is_systemApp selects which cached list is read: the system list when true, the non-system
     * list when false.
     */
    public Appinfos load_installed_Apps(Context context, boolean is_systemApp)
    {
        return adm.load_installed_app_fromDB(context, is_systemApp);
    }
    
    
    /**
     * Brings a cached installed-app list up to date with the packages present now. Cached entries
     * whose package is gone are removed, then new packages are appended with labels read from
     * PackageManager. The list that was passed in is changed and returned.
     */
    public Appinfos check_installed_Apps(Context context, Appinfos loaded_installed_apps, ArrayList<String> now_installed_appPkgs)
    {
        Statics.log_i("check loaded installed apps ", Integer.toString(loaded_installed_apps.size()));
        Statics.log_i("check now installed apps ", Integer.toString(now_installed_appPkgs.size()));
        
        //---- find deleted apps.
        String pkg_name = "";
        // Removals are gathered first and applied after the scan, so the scan's index is not
        // disturbed by lists that shrink under it.
        ArrayList<String> toRemove_list = new ArrayList<String>();
        for(int i=0; i<loaded_installed_apps.size(); i++)
        {
            pkg_name = loaded_installed_apps.array_pkgName.get(i);
            if(now_installed_appPkgs.indexOf(pkg_name) == -1)
            {
                //--- save this will be removed list
                toRemove_list.add(pkg_name);
                Statics.log_i("kiro app changes, kiro app is removed: ", pkg_name);
            }
        }
        
        //---- remove deleted apps.
        for(int i=0; i<toRemove_list.size(); i++)
        {
            String removed_pkg = toRemove_list.get(i);
            // Each removal looks the package up again, because earlier removals shift the
            // positions of later entries.
            int index = loaded_installed_apps.array_pkgName.indexOf(removed_pkg);
            loaded_installed_apps.array_appName.remove(index);
            loaded_installed_apps.array_pkgName.remove(index);
        }
        
        //---- check added apps, compare now pkg list & loaded installed app list
        for(int i=0; i<now_installed_appPkgs.size(); i++)
        {
            pkg_name = now_installed_appPkgs.get(i);
            // This runs after the removals, so only packages missing from the cache are labelled,
            // and they are appended at the end.
            if(loaded_installed_apps.array_pkgName.indexOf(pkg_name) == -1)
            {
                //---- add new one. 
                //--- we need load app name
                PackageManager packageManager;
                ApplicationInfo applicationInformation;
                String appName;
                try 
                {
                    packageManager = context.getApplicationContext().getPackageManager();
                    applicationInformation = packageManager.getApplicationInfo(pkg_name, PackageManager.GET_META_DATA);
                    appName = packageManager.getApplicationLabel(applicationInformation).toString();
                    
                    loaded_installed_apps.array_pkgName.add(pkg_name);
                    loaded_installed_apps.array_appName.add(appName);
                    
                    Statics.log_i("kiro app changes, kiro app is added: ", pkg_name);
                    Statics.log_i("kiro app changes, kiro app is added: ", appName);
                }
                catch (PackageManager.NameNotFoundException e) 
                {
                    // A package that disappears between the listing and this lookup is logged and
                    // skipped, so it is not added.
                    e.printStackTrace();
                }
            }
        }
        return loaded_installed_apps;
    }
    
    
    
    /**
     * Redraws every slot from scratch. All four view arrays are hidden first, then one icon and
     * name are shown per app, delete marks are added when is_showing_deleteBtn is set, and in
     * normal mode a plus icon goes into the first empty slot. Slots are indexed directly, so
     * showing_apps must not be longer than iconViews.
     */
    public void show_apps(Context context, Main_ui_operation ui_operation
            , Appinfos showing_apps, boolean is_showing_deleteBtn)
    {
        int showing_count = showing_apps.size();
        // The plus icon goes into the first free slot; with 3 apps it uses index 3.
        int index_plus = showing_count;
        
        for(int i=0; i<ui_operation.iconViews.length; i++)
        {
            // Hiding everything first clears what a longer previous list left behind, for example
            // after a delete.
            ui_operation.iconViews[i].setVisibility(View.INVISIBLE);
            ui_operation.nameTvs[i].setVisibility(View.INVISIBLE);
            ui_operation.icon_deleteViews[i].setVisibility(View.INVISIBLE);
            ui_operation.icon_plusViews[i].setVisibility(View.INVISIBLE);
        }
        
        //---- the case when there's no camera app && we not yeet registered.  
        if(showing_count==0 && is_showing_deleteBtn)
        {
            //---- user will add camera app.
            ui_operation.icon_plusViews[0].setVisibility(View.VISIBLE);
            // In delete mode with no apps left there is nothing to delete, so the mode returns to
            // NORMAL and only the first plus icon is shown.
            Statics.mode = Statics.MODE.NORMAL;
        }
        else
        {
            for(int i=0; i<showing_count; i++)
            {
                try
                {        
                    Drawable d = context.getPackageManager().getApplicationIcon(showing_apps.array_pkgName.get(i));
                    ui_operation.iconViews[i].setImageDrawable(d);
                    ui_operation.nameTvs[i].setText(showing_apps.array_appName.get(i));
                    
                    //---- craft icon
                    ui_operation.iconViews[i].setVisibility(View.VISIBLE);
                    ui_operation.iconViews[i].setAlpha(0.999f);// to refresh it
                    ui_operation.nameTvs[i].setVisibility(View.VISIBLE);
                    if(is_showing_deleteBtn)
                    {
                        ui_operation.icon_deleteViews[i].setVisibility(View.VISIBLE);
                        // The first delete mark is hidden again when slot 0 holds the system
                        // camera, so that slot cannot be removed from the screen.
                        if(i==0)
                        {
                            if(Statics.is_having_sysCamera)
                            {
                                ui_operation.icon_deleteViews[i].setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
                catch(PackageManager.NameNotFoundException e)
                {
                    // For an app uninstalled after it was saved, the slot stays hidden but its
                    // index is still used, which leaves a gap in the row.
                    e.printStackTrace();
                }
            }
        }
        
        //--- for plue button
        if(is_showing_deleteBtn)
        {
            //--- if it's about to be shown deleteboxes, plus icon will be invisible. 
        }
        else
        {
            // With every plus slot filled, index_plus equals the array length and no plus icon is
            // shown.
            if(index_plus < ui_operation.icon_plusViews.length)
            {
                //--- show + button in the next free slot
                ui_operation.icon_plusViews[index_plus].setVisibility(View.VISIBLE);
            }
        }
    }
    
    
    public List<ApplicationInfo> get_now_allApp_list(Context context)
    {
        // Flags of 0 return every installed application, system apps included.
        return context.getPackageManager().getInstalledApplications(0);
    }
    
    /**
     * Collects non-system applications other than this app itself; the empty branch below is what
     * leaves this app out.
     */
    public List<ApplicationInfo> get_now_installedApp_list(Context context)
    {
        List<ApplicationInfo> installedApp = new ArrayList<ApplicationInfo>();
        PackageManager pm = context.getPackageManager();
        String this_pkgName = context.getPackageName();
        List<ApplicationInfo> applications = pm.getInstalledApplications(0);
            
        for(ApplicationInfo appInfo : applications)
        {
            //--- not a system app
            if((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM)
            {
                if(appInfo.packageName.equals(this_pkgName))
                {
                    
                }
                else
                {
                    installedApp.add(appInfo);
                }
            }
        }
        return installedApp;
    }
    
    /**
     * Applies the same filter as get_now_installedApp_list but returns only package names;
     * check_installed_Apps treats such a list as the current set of installed apps.
     */
    public ArrayList<String> get_now_installedApp_pkgList(Context context)
    {
        ArrayList<String> installedApp_pkg = new ArrayList<String>();
        PackageManager pm = context.getPackageManager();
        String thisApp_pkgName = context.getPackageName();
        List<ApplicationInfo> applications = pm.getInstalledApplications(0);
        for(ApplicationInfo appInfo : applications)
        {
            //--- not a system app
            if((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM)
            {
                if(appInfo.packageName.equals(thisApp_pkgName))
                {
                    
                }
                else
                    installedApp_pkg.add(appInfo.packageName);
            }
        }
        return installedApp_pkg;
    }
    
    /**
     * The opposite filter: only applications with FLAG_SYSTEM set. This app is not excluded here.
     */
    public List<ApplicationInfo> get_systemApp_list(Context context)
    {
        List<ApplicationInfo> systemApps = new ArrayList<ApplicationInfo>();
        List<ApplicationInfo> applications = context.getPackageManager().getInstalledApplications(0);
        for(ApplicationInfo appInfo : applications)
        {
            //--- system app
            if((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM)
            {
                systemApps.add(appInfo);
            }
        }
        return systemApps;
    }
    
    /**
     * A long press on any icon enters delete mode, except when the only app shown is the system
     * camera, which cannot be deleted.
     */
    public void set_longClick_delete_action(final Context context, final Main_ui_operation uiOperation)
    {
        for(int i=0; i<uiOperation.iconViews.length; i++)
        {
            uiOperation.iconViews[i].setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    boolean return_value = true;//true and it will absorb click event, otherwise others will be triggered.
                    
                    Appinfos now_showing_appInfos = load_showing_apps(context);
                    // With only the system camera shown, returning true consumes the press, so
                    // nothing else reacts to it.
                    if(now_showing_appInfos.size() == 1 && Statics.is_having_sysCamera == true)
                    {
                        return_value = true;
                    }
                    else
                    {
                        Statics.log_i("kiro ", "kiro long click");
                        Appinfos showingApps = load_showing_apps(context);
                        show_apps(context, uiOperation, showingApps, true);
                        Statics.mode = Statics.MODE.DELETE;
                        
                        // Returning false does not consume the press, so the click listener still
                        // runs; it then sees DELETE mode and does not launch.
                        return_value = false;
                    }
                    
                    return return_value;
                }
            });
        }
    }
    
    
    
    /**
     * Each icon launches the app in its slot, but only outside delete mode and only while mute is
     * on; otherwise a notice asks the user to turn mute on first.
     */
    public void set_runApp_action(final Activity activity, final Context context, final Main_ui_operation uiOperation)
    {
        for(int i=0; i<uiOperation.iconViews.length; i++)
        {
            // A final copy of i, so each listener keeps its own slot index.
            final int index_i = i;
            uiOperation.iconViews[i].setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if(Statics.mode != Statics.MODE.DELETE)
                    {
                        if(Statics.is_mute == true)
                        {
                            //---- run app
                            Appinfos showingApps = load_showing_apps(context);
                            // The list was just loaded and is not saved, so removing from it only
                            // reads the package at this slot; the stored slots stay unchanged.
                            String target_pkg = showingApps.array_pkgName.remove(index_i);
                            PackageManager manager = context.getPackageManager();
                            Intent launchIntent = manager.getLaunchIntentForPackage(target_pkg);
                            if(launchIntent != null)
                            {
                                // out_time is recorded just before leaving;
                                // is_it_first_takingPicture and do_we_show_interstitialAD read it
                                // when the user comes back.
                                Statics.out_time = System.currentTimeMillis();
                                activity.startActivity(launchIntent);
                            }
                        }
                        else
                        {
                            //---- remind him to turn on the mute
                            new AlertDialog.Builder(context)
                            .setTitle(context.getString(R.string.Notice))
                            .setMessage(R.string.turn_on_mute_first)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() 
                            {
                                public void onClick(DialogInterface dialog, int whichButton)
                                {
                                }
                            }).show();
                        }
                    }
                }
            });
        }
    }
    
    
    public void set_release_deleteAction(final Context context, final Main_ui_operation uiOperation, final int win_height)
    {
        // A tap on the background leaves delete mode by redrawing from the stored list without
        // delete marks.
        uiOperation.bgView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Appinfos showingApps = load_showing_apps(context);
                show_apps(context, uiOperation, showingApps, false); 
                Statics.mode = Statics.MODE.NORMAL;
            }
        });
    }
    
    
    /**
     * The delete mark at index_i removes that slot from the stored list and redraws. The screen
     * stays in delete mode unless only the system camera remains.
     */
    public void set_delete_one_action(final Context context, final Main_ui_operation uiOperation)
    {       
        for(int i=0; i<uiOperation.icon_deleteViews.length; i++)
        {
            final int index_i = i;
            uiOperation.icon_deleteViews[i].setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Statics.log_i("kiro", "delete this");
                    //---- remove from data and show remained data
                    Appinfos showingApps = load_showing_apps(context);
                    showingApps.array_appName.remove(index_i);
                    showingApps.array_pkgName.remove(index_i);
                    
                    // When only the system camera is left there is nothing deletable, so the mode
                    // returns to NORMAL and the plus icon comes back.
                    if(showingApps.size() == 1 && Statics.is_having_sysCamera)
                    {
                        Statics.mode = Statics.MODE.NORMAL;
                        save_showing_apps(context, showingApps);
                        show_apps(context, uiOperation, showingApps, false);
                    }
                    else
                    {
                        save_showing_apps(context, showingApps);
                        show_apps(context, uiOperation, showingApps, true);
                    }
                }
            });
        }
    }
    
    
    public void set_plus_appAction(final Context context, final Main_ui_operation uiOperation, final int win_height)
    {
        // The first plus slot, which is visible only while no app is shown, opens the picker that
        // includes camera-like system apps; the other plus slots offer non-system apps only.
        for(int i=0; i<uiOperation.icon_plusViews.length; i++)
        {
            if(i == 0)
            {
                uiOperation.icon_plusViews[i].setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        String title = context.getString(R.string.add_new_app);
                        add_showing_apps_byUser(context, title, win_height, uiOperation, false, true);
                    }
                });
            }
            else
            {
                uiOperation.icon_plusViews[i].setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        String title = context.getString(R.string.add_new_app);
                        add_showing_apps_byUser(context, title, win_height, uiOperation, false, false);
                    }
                });
            }
            
        }
    }
    
    
    
    /**
     * The toggle flips Statics.is_mute, applies it through Set_masterMute, updates the image and
     * the caption, and saves the flag. Turning mute on also posts the notification and shows the
     * warning the first time; turning it off cancels the notification.
     */
    public void set_mute_btnAction(final Context context, final Activity activity, final Main_ui_operation uiOperation)
    {
        final MySharePreference sharePreference = new MySharePreference();
        
        uiOperation.toggleBtn_iv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(Statics.is_mute==false)
                {
                    Statics.is_mute = true;
                    new Set_masterMute().setMasterMute(true, context);
                    uiOperation.toggleBtn_iv.setImageResource(R.drawable.toggle_on2);
                    uiOperation.set_text_below_toggleBtn(context, true);
                    
                    // save to shared preferences
                    sharePreference.set_data_boolean(context, "is_mute", true);
                    
                    Statics.IS_READY_TERMINATE = false;
                    
                    set_notification(context, activity);
                    
                    
                    //---- show warning one when tried at the first time.
                    boolean was_shown_warning_popup = mpf.get_data_boolean(context, "was_shown_warning_popup", false);
                    // The flag is saved before the popup is shown, so the warning appears at most
                    // once even if the dialog never closes normally.
                    if(was_shown_warning_popup == false)
                    {
                        mpf.set_data_boolean(context, "was_shown_warning_popup", true);
                        
                        show_warning_popup1(context);
                        
                    }
                }
                else
                {
                    Statics.is_mute = false;
                    new Set_masterMute().setMasterMute(false, context);
                    uiOperation.toggleBtn_iv.setImageResource(R.drawable.toggle_off);
                    uiOperation.set_text_below_toggleBtn(context, false);
                    
                    // save to shared preferences
                    sharePreference.set_data_boolean(context, "is_mute", false);
                    
                    remove_local_notification(context);
                }
            }
        });
    }
    
    void show_warning_popup1(Context context)
    {
        // The dialog cannot be cancelled, so the user has to press OK to close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.mute_warning1_title))
        .setMessage(R.string.mute_warning1)
        .setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
            }
        })
        .setCancelable(false);
        builder.show();
    }
    
    void show_warning_popup2(Context context)
    {
    }
    
    
    
    
    public void set_help_btnAction(final Context context, final Main_ui_operation uiOperation, final int win_height)
    {
        // The help button opens the numbered option list built by show_optList.
        uiOperation.helpBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                show_optList(context, uiOperation, win_height);
            }
        });
    }
    
    
    /**
     * Turns mute off and saves that. Unlike the toggle's off branch, it leaves the caption text
     * and the notification as they are.
     */
    public void unmute(Context context, Main_ui_operation uiOperation)
    {
        final MySharePreference sharePreference = new MySharePreference();
        
        Statics.is_mute = false;
        new Set_masterMute().setMasterMute(false, context);
        uiOperation.toggleBtn_iv.setImageResource(R.drawable.toggle_off);
        
        // save to shared preferences
        sharePreference.set_data_boolean(context, "is_mute", false);
    }
    

    
    /**
     * Creates the banner view inside a vertical layout anchored bottom-centre and returns the
     * layout for the caller to attach. adview is stored here so request_ad can load into it later.
     */
    public LinearLayout init_admob(Context context, final int screenH)
    {
        Statics.log_i("kiro", "kiro time check1");
        LinearLayout ad_layout = new LinearLayout(context);
        ad_layout.setOrientation(LinearLayout.VERTICAL);
        ad_layout.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        
        //----
        adview = new AdView(context);
        adview.setAdSize(AdSize.BANNER);
        adview.setAdUnitId(Statics.admob_banner_id);
        
        ad_layout.addView(adview);
        Statics.log_i("kiro", "kiro time check2");
        return ad_layout;
    }
    

    public void request_ad(Context context)
    {
        AdRequest request;
        // In test mode the device's test ID is added to the request, so this device is served test
        // ads.
        if(Statics.is_admob_test)
        {
            get_testDevice_id gti = new get_testDevice_id();
            String testID = gti.get_testId(context);
            gti.get_googlePlayService_version(context);
            
            request = new AdRequest.Builder()
            .addTestDevice(testID)
            .build();
        }
        else
        {
            request = new AdRequest.Builder().build();
        }
        
        // The ad loads 500 ms later on the view's own thread.
        adview.postDelayed(new Runnable() 
        {
            @Override
            public void run() 
            {
                // request is assigned exactly once on each branch, which is why the anonymous
                // Runnable can capture it.
                adview.loadAd(request);
            }
        }, 500);
    }


    /**
     * Returns true once after an app launch: when out_time is set and the stored flag is still
     * true, it returns true and saves false. Every later call, and any call while out_time is 0,
     * returns false.
     */
    public boolean is_it_first_takingPicture(Context context)
    {
        boolean is_first_takingPic = false;
        if(Statics.out_time != 0)
        {
            MySharePreference sharePreference = new MySharePreference();
            is_first_takingPic = sharePreference.get_data_boolean(context, "is_first_takingPic", true);
            if(is_first_takingPic)
            {
                sharePreference.set_data_boolean(context, "is_first_takingPic", false);
            }
            else
            {
                is_first_takingPic = false;
            }
        }
        return is_first_takingPic;
    }


    /**
     * Returns true when the time away, in_time minus out_time, is more than 20 s. Both timestamps
     * are reset, so each trip away is counted once. For example, a gap of 25000 ms gives true and
     * 15000 ms gives false.
     */
    public boolean do_we_show_interstitialAD()
    {
        boolean do_we_show_interstitial = false;
        
        Statics.log_i("kiro time gap", "check");
        if(Statics.out_time == 0)
        {    
            // No launch was recorded, so in_time is cleared to keep a stale value from pairing
            // with a later out_time.
            Statics.in_time = 0;
            Statics.log_i("kiro out time is", " 0");
        }
        else
        {
            
            long timeGap = Statics.in_time - Statics.out_time;
            Statics.log_i("kiro time gap", Long.toString(timeGap));
            
            //---- reset clock
            Statics.out_time = 0;
            Statics.in_time = 0;
            
            if(timeGap > 20*1000)
            {
                do_we_show_interstitial = true;
            }
        }
        return do_we_show_interstitial;
    }



    
    public void mute_check(final Context context, Activity activity)
    {
        // Asks whether muting worked. Yes sends the success statistic; No sends the failure
        // statistic and then shows an apology dialog.
        AlertDialog.Builder alert_builder = new AlertDialog.Builder(context)
        .setTitle(context.getString(R.string.mute_check))
        .setMessage(R.string.mute_check_ask)
        .setPositiveButton("Yes", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                send_muteSucceed_statistic();
            }
        })
        .setNegativeButton("No", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                // report that muting failed on this device
                send_unmute_statistic();
                
                new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.mute_check))
                .setMessage(R.string.sorry_for_not_mute)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                    }
                })
                .show();
            }
        });
        alert_builder.show();
    }

    
    public void show_optList(final Context context, final Main_ui_operation uiOperation, final int win_height)
    {
        //---- open the help option list
        final ArrayList<String> optionList = new ArrayList<String>();
        optionList.add(context.getString(R.string.help_how_to_use));   
        // The no-default-camera entry is added only when no system camera is known, so positions
        // in the list shift; that is why the click handler matches entries by text instead of by
        // index.
        if(Statics.is_having_sysCamera==false)
            optionList.add(context.getString(R.string.help_no_default_cam));
        optionList.add(context.getString(R.string.help_remove_app));
        optionList.add(context.getString(R.string.help_no_sound_call));
        optionList.add(context.getString(R.string.help_cant_mute));
        optionList.add(context.getString(R.string.help_email));
        
        final String[] items = new String[optionList.size()];
        for(int i=0; i<optionList.size(); i++)
        {
            // Numbers each entry from 1, e.g. "1. " followed by the option text, so each item
            // still contains its original string.
            items[i] = Integer.toString(i+1) + ". " + optionList.get(i);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Help");
        
        builder.setItems(items, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int item)
            {
                Statics.log_i("kiro alert dialog", Integer.toString(item));
                
                // These are separate ifs rather than else-ifs, so an item whose text contains more
                // than one option string triggers each of them.
                if(items[item].indexOf(context.getString(R.string.help_how_to_use)) != -1)
                {
                    Statics.log_i("kiro ", "help how to use");
                    show_oneBtn_popup(context
                            ,""
                            ,context.getString(R.string.answer_how_to_use)
                            );
                }
                
                if(items[item].indexOf(context.getString(R.string.help_no_default_cam)) != -1)
                {
                    Statics.log_i("kiro ", "show add sys cam app");
                    String title = context.getString(R.string.please_lookfor_it);
                    // Opens the picker limited to camera-like system apps, so the user can add a
                    // camera when none was found automatically.
                    add_showing_apps_byUser(context, title, win_height, uiOperation, true, false);
                }
                
                if(items[item].indexOf(context.getString(R.string.help_remove_app)) != -1)
                {
                    show_oneBtn_popup(context
                            ,""
                            ,context.getString(R.string.answer_how_to_remove_app)
                            );
                }
                
                if(items[item].indexOf(context.getString(R.string.help_no_sound_call)) != -1)
                {
                    show_oneBtn_popup(context
                            ,""
                            ,context.getString(R.string.answer_no_sound)
                            );
                }
                
                if(items[item].indexOf(context.getString(R.string.help_cant_mute)) != -1)
                {
                    show_oneBtn_popup(context
                            ,""
                            ,context.getString(R.string.answer_cnat_mute)
                            );
                }
                
                if(items[item].indexOf(context.getString(R.string.help_email)) != -1)
                {
                    //---- send email
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto","support@app.example", null));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "["+" "+context.getResources().getString(R.string.app_name)+" ]");
                    context.startActivity(Intent.createChooser(emailIntent, ""));
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    
    
    public void send_unmute_statistic()
    {
        // Posts the device model and manufacturer with a fixed app tag on a background
        // HTTP_send_thread; no reply is read here.
        String url = "http://stats.app.example/phps/stats/scams_statics/set_statics.php";
        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        HashMap<String, String> posts = new HashMap<String, String>();
        
        // Fields go out as numbered pairs, keyN naming the field and valN holding its value.
        posts.put("key0", "model_name");
        posts.put("val0", model);
        posts.put("key1", "model_company");
        posts.put("val1", manufacturer);
        posts.put("key2", "app_name");
        posts.put("val2", "mutemode");
        
        

        HTTP_send_thread http_thread = new HTTP_send_thread(url, posts);
        http_thread.start();
    }
    
    public void send_muteSucceed_statistic()
    {
        // Sends the same payload as send_unmute_statistic, but to a different endpoint.
        String url = "http://stats.app.example/phps/stats/scams_statics/set_statics_minus.php";
        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        HashMap<String, String> posts = new HashMap<String, String>();

        posts.put("key0", "model_name");
        posts.put("val0", model);
        posts.put("key1", "model_company");
        posts.put("val1", manufacturer);
        posts.put("key2", "app_name");
        posts.put("val2", "mutemode");

        HTTP_send_thread http_thread = new HTTP_send_thread(url, posts);
        http_thread.start();
    }
    
    
    /**
     * Returns the entries of apps_to_check whose package is not in apps_refer, in their original
     * order.
     */
    Appinfos check_removedApp(Appinfos apps_to_check, Appinfos apps_refer)
    {
        Appinfos checked_apps = new Appinfos();
        
        for(int i=0; i<apps_to_check.size(); i++)
        {
            //---- check if apps_refer already has app
            String pkgName = apps_to_check.array_pkgName.get(i);
            // Matching is by package name with a linear indexOf, so the cost grows with the
            // product of the two list sizes.
            int index = apps_refer.array_pkgName.indexOf(pkgName);
            if(index == -1)
            {
                checked_apps.array_pkgName.add(apps_to_check.array_pkgName.get(i));
                checked_apps.array_appName.add(apps_to_check.array_appName.get(i));
            }
            else
            {
                
            }
        }
        return checked_apps;
    }
    
    
    /**
     * Keeps the apps whose lower-cased package contains "camera", "video", "record" or the
     * localized camera word, or whose lower-cased name contains that word. For example, a package
     * "com.example.videotool" matches because of "video".
     */
    Appinfos get_cameraApp(Context context, Appinfos inApps)
    {
        Appinfos outApps = new Appinfos();
        for(int i=0; i<inApps.size(); i++)
        {
            String appName = inApps.array_appName.get(i);
            String appPkg = inApps.array_pkgName.get(i);
            String keyword = context.getString(R.string.camera);
            appName =  appName.toLowerCase(Locale.ENGLISH);
            appPkg =  appPkg.toLowerCase(Locale.ENGLISH);
            
            //---- if is has camera key word
            if(   appPkg.indexOf("camera")!=(-1)
               || appName.indexOf(keyword) !=(-1)
               || appPkg.indexOf(keyword) !=(-1)
               || appPkg.indexOf("video")!=(-1)
               || appPkg.indexOf("record")!=(-1) 
             )
            {
                outApps.array_pkgName.add(appPkg);
                outApps.array_appName.add(appName);
            }
        }
        return outApps;
    }
    
    
    /**
     * Copies the first maxCount entries in order. showingApps must hold at least maxCount entries
     * or get() throws; load_showing_apps only calls this when the list is longer.
     */
    Appinfos Make_showingApps_count_equals_maxCount(Appinfos showingApps, int maxCount)
    {
        Appinfos  reduced_Apps = new Appinfos();
        for(int i=0; i<maxCount; i++)
        {
            String pkgName = showingApps.array_pkgName.get(i);
            String appName = showingApps.array_appName.get(i);
            reduced_Apps.array_appName.add(appName);
            reduced_Apps.array_pkgName.add(pkgName);
        }
        return reduced_Apps;
    }
    
    
    void call_CamApp(Context context, Activity activity)
    {
        // Launches one fixed package if the system returns a launch intent for it, and does
        // nothing otherwise.
        String packages = "com.lge.camera";
        PackageManager manager = context.getPackageManager();
        Intent launchIntent = manager.getLaunchIntentForPackage(packages);
        if(launchIntent != null)
        {
            activity.startActivity(launchIntent);
        }
    }


    
    /**
     * Shows a message with a single OK button; an empty title leaves the title bar out.
     */
    void show_oneBtn_popup(Context context, String title, String message)
    {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(context);
        
        if(!title.equals(""))
            builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() 
        {
            public void onClick(DialogInterface dialog, int id)
            {
                
            }
        });
        AlertDialog alert = builder.create();
        // Neither the back key nor a tap outside closes the dialog, so only OK dismisses it.
        alert.setCanceledOnTouchOutside(false);
        alert.setCancelable(false);
        alert.show();
    }



    @SuppressLint("InlinedApi")
    public void set_notification(Context context, Activity act) 
    {
        // Reuses the activity's own intent and marks it with an extra, so the activity can tell it
        // was reopened from the notification.
        Intent intent = act.getIntent();
         intent.putExtra("IS_FROM_NOTIFICATION", true);
         
         // With request code 0 and FLAG_UPDATE_CURRENT, an existing matching PendingIntent has its
         // extras replaced instead of a second one being created.
         PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
         NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
         
         Resources res = context.getResources();
         builder
            .setContentTitle(context.getString(R.string.mute_mode_on))  
            .setContentText(context.getString(R.string.plz_turn_it_off))  
            .setSmallIcon(R.drawable.ic_launcher)
            .setLargeIcon(BitmapFactory.decodeResource(res, R.drawable.ic_launcher))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setWhen(System.currentTimeMillis())
            .setDefaults(Notification.DEFAULT_ALL);
         
            // Category, priority and lock-screen visibility are set only on Lollipop and later.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                builder.setCategory(Notification.CATEGORY_MESSAGE)
                .setPriority(Notification.PRIORITY_HIGH) 
                .setVisibility(Notification.VISIBILITY_PUBLIC);
            }
            
            // A fixed id is used, so posting again replaces the earlier notification, and
            // remove_local_notification cancels it with the same id.
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            
            //********  이 "1234"가 notification id에 해당한다.
            nm.notify(1234, builder.build());


    } 


    public void remove_local_notification(Context context)
    {
        // Cancels by the same fixed id that set_notification posts with; cancelling when no such
        // notification exists has no effect.
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);  
   
        //********  이 "1234"가 notificationId에 해당한다.
        notificationManager.cancel(1234);  
    }
    
    
    /**
     * getActiveNotifications needs API 23, so callers must check the SDK level first. Returns true
     * if any active notification from this app has the given id.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean do_we_have_ActiveNotification(Context context, int notificationId)
    {
        boolean do_we_have = false;
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification[] barNotifications = notificationManager.getActiveNotifications();
        for(StatusBarNotification notification : barNotifications)
        {
            if(notification.getId() == notificationId)
            {
                do_we_have = true;
                break;
            }
        }
        
        return do_we_have;
    }
}
