# Writes a library's R.java holding only the symbols its R.txt lists, with the app's final values
# (what the Android Gradle plugin does), instead of aapt --extra-packages' copy of the whole app R.
# usage: awk -v pkg=<library package> -f slim-r.awk <library R.txt> <app R.java> > <library R.java>
FNR == NR { if ($1 == "int" || $1 == "int[]") want[$2 " " $3] = 1; next }
FNR == 1 { printf "/* Generated from R.txt + the app's R. */\npackage %s;\n\npublic final class R {\n", pkg }
inarr { arr = arr "\n" $0; if ($0 ~ /};/) { inarr = 0; if (keep) { buf = buf arr "\n"; n++ } } next }
/^    public static final class [a-z_]+ \{/ { type = $5; buf = ""; n = 0; next }
/^    };?$/ { if (type != "" && n) printf "    public static final class %s {\n%s    }\n", type, buf; type = ""; next }
type != "" && /^        public static final int\[\] / {
  name = $5; sub(/=.*/, "", name); keep = ((type " " name) in want); arr = $0
  if ($0 ~ /};/) { if (keep) { buf = buf arr "\n"; n++ } } else inarr = 1
  next
}
type != "" && /^        public static final int / {
  name = $5; sub(/=.*/, "", name); if ((type " " name) in want) { buf = buf $0 "\n"; n++ }
}
END { print "}" }
