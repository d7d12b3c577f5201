#!/bin/bash
# Developer helper: compile main sources (Kotlin, no kapt) once at a time; writes the Kotlin errors
# to /tmp/xplus-errors.txt (paths relative to the project). Usage: bash build/check.sh
set -u
cd "$(dirname "$0")/.."
exec 9>/tmp/xplus-build.lock
flock 9
mvn -B -o compile -Dkapt.phase=none > /tmp/xplus-build.log 2>&1
rc=$?
grep -E "^\[ERROR\] file:" /tmp/xplus-build.log | sed -E 's#^\[ERROR\] file://'"$PWD"'/##' | sort -u > /tmp/xplus-errors.txt
date > /tmp/xplus-errors.stamp
echo "rc=$rc errors=$(wc -l < /tmp/xplus-errors.txt) (see /tmp/xplus-errors.txt, full log /tmp/xplus-build.log)"
