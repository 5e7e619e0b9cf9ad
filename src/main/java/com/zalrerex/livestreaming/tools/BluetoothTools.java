/*
 * Tracks Bluetooth device connections and routes audio over a Bluetooth SCO link.
 * registerBlueToothConnectReceiver listens for ACL connect and disconnect broadcasts. The receiver
 * forwards each one to its own Handler, which runs startBluetooth two seconds after a connect and
 * stopBluetooth right after a disconnect. startBluetooth keeps one SCO-state receiver in a static
 * field and requests SCO until it connects. stopBluetooth and unRegisterBlueToothConnectReceiver
 * tear that receiver down, so registration must come before unregistration.
 */
package com.zalrerex.livestreaming.tools;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * 蓝牙工具类
 */
public class BluetoothTools {
    private static String logTag="com.zalrerex.livestreaming.tools.BluetoothTools";
    private static BlueToothConnectReceiver connectReceiver;
    private static BroadcastReceiver scoStateReceiver;

    /**
     * 判断蓝牙设备是否已连接
     */
    public static boolean isBluetoothConnected(){
        boolean isConnected=false;
        BluetoothAdapter adapter=BluetoothAdapter.getDefaultAdapter();
        if(adapter!=null && adapter.isEnabled()){
            // If any one of these profiles reports STATE_CONNECTED, the result is true; an absent
            // or disabled adapter returns false without checking them.
            int[] profiles = new int[]{
                    BluetoothProfile.A2DP,
                    BluetoothProfile.HEADSET,
                    BluetoothProfile.HEALTH
            };
            for(int item:profiles){
                if(adapter.getProfileConnectionState(item)==BluetoothProfile.STATE_CONNECTED){
                    isConnected=true;
                    break;
                }
            }
        }
        return isConnected;
    }

    /**
     * 注册蓝牙设备连接广播接收器
     */
    public static void registerBlueToothConnectReceiver(Context context){
        connectReceiver=new BlueToothConnectReceiver();
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        context.registerReceiver(connectReceiver, intentFilter);
        // A device that connected before this registration sends no ACL broadcast, so SCO is
        // started here directly in that case.
        if(isBluetoothConnected()){
            BluetoothTools.startBluetooth(context);
        }
    }

    /**
     * Receives ACL broadcasts and posts message 1 (start SCO) or 2 (stop SCO) to its handler,
     * which calls back into handleMessage.
     */
    static class BlueToothConnectReceiver extends BroadcastReceiver implements Handler.Callback{
        private WeakReference<Context> contextRef;
        /**
         * Handler(Callback) binds to the looper of the thread that builds this receiver, which is
         * the caller of registerBlueToothConnectReceiver.
         */
        private Handler handler = new Handler(this);
        private BlueToothConnectReceiver(){
        }

        @Override
        public boolean handleMessage(Message msg) {
            // The context is held weakly, so after it is collected a pending start or stop message
            // is dropped.
            Context context=contextRef.get();
            if(context==null){
                return true;
            }
            switch (msg.what){
                case 1:
                    BluetoothTools.startBluetooth(context);
                    break;
                case 2:
                    BluetoothTools.stopBluetooth(context);
                    break;
            }
            return true;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            BluetoothDevice bluetoothDevice=(BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            if(contextRef!=null){
                contextRef.clear();
            }
            // Only the latest broadcast's context is kept, weakly, so the delayed message does not
            // keep it alive.
            contextRef=new WeakReference<Context>(context);
            switch (action){
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    Log.i(logTag,"蓝牙已连接："+bluetoothDevice.getName());
                    // For example, a connect at time T starts SCO at T+2000 ms unless message 1 is
                    // removed first.
                    handler.sendEmptyMessageDelayed(1,2000);//延迟2s开启蓝牙SCO
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    Log.i(logTag,"蓝牙已断开："+bluetoothDevice.getName());
                    handler.sendEmptyMessage(2);
                    break;
            }
        }
    }

    /**
     * 连接蓝牙耳机
     */
    public static void startBluetooth(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // This receiver stays registered until SCO reports connected or stopBluetooth runs. Every
        // other state calls startBluetoothSco again, so it keeps retrying.
        unregisterScoStateReceiver(context);
        scoStateReceiver = new BroadcastReceiver() {

            @Override
            public final void onReceive(Context context, Intent intent) {
                // -1 stands in when the extra is missing, and it is handled like any other state
                // that is not connected, which means another start request.
                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                if (AudioManager.SCO_AUDIO_STATE_CONNECTED == state) {
                    audioManager.setBluetoothScoOn(true);  //打开SCO
                    // Unregisters itself after the first success.
                    unregisterScoStateReceiver(context);  //取消广播
                } else {
                    audioManager.startBluetoothSco();
                }
            }

        };
        // It is registered on the application context so that unregisterScoStateReceiver, which
        // also uses the application context, can remove it whatever context a caller passes.
        context.getApplicationContext().registerReceiver(scoStateReceiver, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));
        audioManager.startBluetoothSco();
    }

    /**
     * 断开蓝牙耳机连接
     */
    public static void stopBluetooth(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        unregisterScoStateReceiver(context);
        // The state receiver is removed first, so the disconnect states that stopping causes do
        // not trigger new startBluetoothSco calls.
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
    }

    private static void unregisterScoStateReceiver(Context context) {
        if (scoStateReceiver != null) {
            context.getApplicationContext().unregisterReceiver(scoStateReceiver);
            // Clearing the field makes repeated calls no-ops and marks that no SCO attempt is
            // pending.
            scoStateReceiver = null;
        }
    }

    /**
     * 取消耳机连接接收器
     */
    public static void unRegisterBlueToothConnectReceiver(Context context){
        context.unregisterReceiver(connectReceiver);
        // A start still pending would register the SCO receiver again, and SCO that never
        // connected is stopped, so no receiver outlives the live.
        connectReceiver.handler.removeMessages(1);
        connectReceiver=null;
        // A non-null field means SCO has not yet reported connected, so the attempt is stopped and
        // its receiver is removed.
        if(scoStateReceiver!=null){
            stopBluetooth(context);
        }
    }

    /**
     * 获取蓝牙状态
     */
    public boolean getBluetoothStatus() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Reports whether the adapter is enabled, false on devices with no adapter; unlike the
        // other members this is an instance method.
        return adapter != null && adapter.isEnabled();
    }

    /**
     * 是否支持蓝牙
     */
    public boolean isSupportBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null;
    }
}
