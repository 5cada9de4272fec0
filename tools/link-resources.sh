#!/bin/bash
# Build step run by Maven (antrun, generate-sources): unpacks the AARs that Maven copied to
# target/aars (classes into target/classes, assets into target/assets), links the app's and the
# AARs' resources with Debian's aapt into target/resources.ap_, writes R for the app and for each
# library package, and makes the stand-in server's certificate and trust store (argument: password).
set -e
T=target
PW="$1"
APP=com.dalnetra.gsignapp
mkdir -p $T/aar $T/classes $T/assets
RES=()
PKGS=()
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar)
  d=$T/aar/$n
  if [ ! -f "$d/.unpacked" ]; then
    rm -rf "$d"
    unzip -qo "$a" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then
        unzip -qo "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/versions/*' -d $T/classes
      fi
    done
    if [ -d "$d/res" ]; then
      # aapt v1 does not take these aapt2 forms.
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
        -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
        -e 's|\(<attr name="android:[^"]*"\) format="[^"]*"|\1|g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
    fi
    touch "$d/.unpacked"
  fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." $T/assets/; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES+=(-S "$d/res"); fi
  PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done

rm -rf $T/generated-sources/r
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -A $T/assets \
  -J $T/generated-sources/r -F $T/resources.ap_

# Library bytecode reads its own package's R; those classes extend the app's, which holds every id.
R=$T/generated-sources/r/${APP//.//}/R.java
sed -i 's/public static final class/public static class/' "$R"
KINDS=$(grep -o 'public static class [a-z]*' "$R" | awk '{print $4}')
for p in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
  [ "$p" = "$APP" ] && continue
  f=$T/generated-sources/r/${p//.//}/R.java
  mkdir -p "$(dirname "$f")"
  {
    echo "package $p;"
    echo "public final class R {"
    for k in $KINDS; do echo "  public static final class $k extends $APP.R.$k {}"; done
    echo "}"
  } > "$f"
done

# The stand-in server's certificate, for the host names in stubs/hosts.
S=$T/standin
if [ ! -f $S/trust.p12 ]; then
  mkdir -p $S
  SAN=$(tr ' \t' '\n\n' < stubs/hosts | grep -v '^[0-9.]*$' | grep . | sed 's/^/dns:/' | paste -sd, -)
  keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=portal-one.example" \
    -ext "SAN=$SAN,ip:127.0.0.1" -keystore $S/server.p12 -storetype PKCS12 -storepass "$PW" -keypass "$PW" 2>/dev/null
  keytool -exportcert -rfc -alias standin -keystore $S/server.p12 -storepass "$PW" -file $S/standin.pem 2>/dev/null
  keytool -importcert -noprompt -alias standin -file $S/standin.pem -keystore $S/trust.p12 -storetype PKCS12 -storepass "$PW" 2>/dev/null
fi
