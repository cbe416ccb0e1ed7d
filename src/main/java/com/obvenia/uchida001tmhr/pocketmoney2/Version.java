/*
 * Shows the installed version name between two string resources, for example head + versionName +
 * tail; if the package lookup fails, the text view keeps whatever the layout gives it.
 */
package com.obvenia.uchida001tmhr.pocketmoney2;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Version extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // レイアウトファイルを指定する
        setContentView(R.layout.activity_version);

        // Resourcesオブジェクトを取得する
        Resources res = getResources();

        // 先頭の文字列を取得
        String versionHead = res.getString(R.string.version_1);
        // 末尾の文字列を取得
        String versionTail = res.getString(R.string.version_2);

        // バージョン情報を取得する処理
        PackageManager packageManager = getPackageManager();

        String packageName = getPackageName();

        PackageInfo packageInfo;

        try {
            // Flags 0 asks only for basic package data, which includes versionName.
            packageInfo = packageManager.getPackageInfo(packageName, 0);
            String versionName = packageInfo.versionName;

            // 間に取得したバージョン情報を挟むように処理
            String versionText = versionHead + versionName + versionTail;
            TextView tv = findViewById(R.id.textViewVersion);
            tv.setText(versionText);
        } catch (PackageManager.NameNotFoundException e) {
            // パッケージ情報が見つからない場合は何も表示しない
        }


    }
}
