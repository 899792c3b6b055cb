#!/usr/bin/env bash
# Builds target/resources.ap_ with Debian's aapt, every resource at the id R.java gives it.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target/public/values
# Debian's aapt takes no type but attr at 0x01, so the anims move from 0x7f01 to the free type 0x7f02.
awk '/static final class/ { type = $5 }
    type != "styleable" && /public static int / {
        id = $6; sub(/;/, "", id); id = sprintf("0x%08x", id)
        if (type == "anim") sub(/^0x7f01/, "0x7f02", id)
        printf "    <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, $4, id
    }' src/main/java/com/branorel/qcskinpink/R.java \
    | { echo '<resources>'; cat; echo '</resources>'; } > target/public/values/public.xml
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S target/public \
    -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
