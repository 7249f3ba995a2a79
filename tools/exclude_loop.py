#!/usr/bin/env python3
"""Compile; add every file of src/main/java with a compiler error to compile-excludes.txt; repeat until green."""
import re, subprocess, sys, os, time
os.chdir(sys.argv[1] if len(sys.argv) > 1 else '.')
EX = 'compile-excludes.txt'
STAGE = '/target/staged-src/main/'
pat_kt = re.compile(r'^\[ERROR\] file://(\S+?\.kt):\d+:\d+ ')
pat_java = re.compile(r'^\[ERROR\] (\S+?\.java):\[\d+,\d+\] ')
for rnd in range(1, 60):
    t = time.time()
    r = subprocess.run(['mvn', '-B', '-o', 'clean', 'compile'], capture_output=True, text=True)
    log = f'/tmp/{os.path.basename(os.getcwd())}-round{rnd}.log'
    open(log, 'w').write(r.stdout)
    if r.returncode == 0:
        print(f'round {rnd}: GREEN ({time.time()-t:.0f}s)', flush=True); sys.exit(0)
    bad = set()
    for line in r.stdout.splitlines():
        m = pat_kt.match(line) or pat_java.match(line)
        if m and STAGE in m.group(1):
            bad.add(m.group(1).split(STAGE, 1)[1])
    if not bad:
        print(f'round {rnd}: failed with no file errors; see {log}', flush=True); sys.exit(1)
    cur = set(l.strip() for l in open(EX) if l.strip())
    new = bad - cur
    if not new:
        print(f'round {rnd}: errors only in already-excluded files?', sorted(bad)[:5], flush=True); sys.exit(1)
    cur |= new
    open(EX, 'w').write(''.join(x + '\n' for x in sorted(cur)))
    print(f'round {rnd}: +{len(new)} excluded, {len(cur)} in all ({time.time()-t:.0f}s)', flush=True)
