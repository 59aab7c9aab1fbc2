package com.common.yswb.host;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

/**
 * The host's part of ARouter: on a device ARouter finds its generated route tables by scanning the APK's dex
 * files. The Robolectric host has no dex, so this lists the generated classes of the package from the class path.
 */
@Implements(ClassUtils.class)
public class ShadowArouterClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws java.io.IOException {
        Set<String> names = new HashSet<>();
        String path = packageName.replace('.', '/');
        // getResources returns every class-path root that holds this package's directory, such as
        // several modules' build outputs.
        Enumeration<URL> dirs = ShadowArouterClassUtils.class.getClassLoader().getResources(path);
        while (dirs.hasMoreElements()) {
            URL url = dirs.nextElement();
            // Only directories are listed; classes of the package packed in a jar are not found.
            if (!"file".equals(url.getProtocol())) continue;
            // listFiles returns null when the path is not a readable directory.
            File[] files = new File(url.getPath()).listFiles();
            if (files == null) continue;
            for (File f : files) {
                String n = f.getName();
                // Strips the 6 characters of ".class": "Foo.class" gives "<package>.Foo".
                // Subdirectories are not entered, so subpackages are left out.
                if (n.endsWith(".class")) names.add(packageName + "." + n.substring(0, n.length() - 6));
            }
        }
        return names;
    }
}
