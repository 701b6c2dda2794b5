#!/usr/bin/env bash
# Second pass (process-classes): runs Room and Dagger over the compiled classes, keeping every checked-in
# generated file. Room: the databases named in $5 (it writes their missing database and DAO _Impl).
# Dagger: the checked-in Hilt component tree (co/rallaro/ProxyV3App_HiltComponents.java) plus the module classes
# named in $6 (':'-separated), for the component and the module factories that are not checked in.
# What a processor writes again that stands in src/main/java is dropped before the rest is compiled; where pass 1
# left that checked-in file out (it needs this pass's output), the checked-in file is compiled with the rest instead.
# Usage: processors.sh <basedir> <builddir> <dagger version> <room version> <room databases> <dagger module roots>
set -euo pipefail
base=$1; build=$2; dagger_v=$3; room_v=$4; databases=${5:-}; modules=${6:-}
src=$build/staged-sources; classes=$build/classes
cp="$classes:$(cat "$build/compile-classpath.txt")"

procpath() { # group artifact version -> class path of the processor
  mvn -q -B dependency:build-classpath -f "$base/build-tools/processors.xml" -Dproc.group="$1" \
    -Dproc.artifact="$2" -Dproc.version="$3" -Dmdep.outputFile="$build/$2-cp.txt" >&2
  cat "$build/$2-cp.txt"
}
pass() { # name processorpath [javac options and roots...]
  local name=$1 ppath=$2; shift 2
  local gen=$build/generated-sources/$name
  rm -rf "$gen" "$build/$name-tmp"; mkdir -p "$gen" "$build/$name-tmp"
  javac -proc:only -nowarn -processorpath "$ppath" -cp "$cp" -s "$gen" -d "$build/$name-tmp" "$@"
  find "$gen" -name '*.java' | while read -r f; do
    local rel=${f#$gen/}
    if [ -e "$base/src/main/java/$rel" ]; then
      # The checked-in copy stands instead; one that pass 1 left out (it needs this pass's output) is compiled here.
      if [ -f "$classes/${rel%.java}.class" ]; then rm "$f"; else cp "$base/src/main/java/$rel" "$f"; fi
    fi
  done
  local files; files=$(find "$gen" -name '*.java')
  if [ -n "$files" ]; then
    # shellcheck disable=SC2086
    javac -proc:none -nowarn -d "$classes" -cp "$cp" $files
  fi
  echo "$name: $(echo "$files" | grep -c . || true) generated classes compiled"
}

compiled() { # the classes of $1 (':'-separated names) that pass 1 compiled
  for c in ${1//:/ }; do if [ -f "$classes/${c//.//}.class" ]; then echo "$c"; fi; done
}
mapfile -t dbs < <(compiled "$databases")
if [ ${#dbs[@]} -gt 0 ]; then
  pass room "$(procpath androidx.room room-compiler "$room_v")" -Aroom.exportSchema=false "${dbs[@]}"
fi

component=$src/co/rallaro/ProxyV3App_HiltComponents.java
if [ -f "$component" ]; then
  mapfile -t roots < <(compiled "$modules")
  pass dagger "$(procpath com.google.dagger dagger-compiler "$dagger_v")" "$component" "${roots[@]}"
fi
