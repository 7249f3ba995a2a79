#!/usr/bin/env python3
"""From the exclusion loop's round logs, write EXCLUDED.md: per directory, how many files are left out and the
errors that keep them out (the names most often unresolved)."""
import re, sys, glob, collections, os
loop = sys.argv[1]            # e.g. /work/loop3
name = os.path.basename(os.path.abspath(loop))
ex = [l.strip() for l in open(os.path.join(loop, 'compile-excludes.txt')) if l.strip()]
first = {}
pat = re.compile(r'^\[ERROR\] (?:file://)?\S*/target/staged-src/main/(\S+?\.(?:kt|java))(?::\d+:\d+|:\[\d+,\d+\]) (.*)$')
logs = sorted(glob.glob(f'/tmp/{name}-round*.log'), key=lambda p: int(re.search(r'round(\d+)', p).group(1)))
for log in logs:
    lines = open(log, errors='replace').read().splitlines()
    for i, line in enumerate(lines):
        m = pat.match(line)
        if not m: continue
        f, msg = m.group(1), m.group(2)
        if msg.strip() == '' and i + 1 < len(lines): msg = lines[i + 1]
        if 'symbol:' in (lines[i + 1] if i + 1 < len(lines) else ''): msg += ' ' + lines[i + 1].strip()
        first.setdefault(f, []).append(msg)
def key(msg):
    m = re.search(r"Unresolved reference '([^']+)'", msg) or re.search(r'symbol:\s+(?:class|variable|method)\s+(\S+)', msg) \
        or re.search(r'package (\S+) does not exist', msg)
    return m.group(1) if m else re.sub(r"'[^']*'", "X", msg)[:70]
bydir = collections.defaultdict(list)
for f in ex:
    d = '/'.join(f.split('/')[:3]) if f.startswith(('com/', 'app/')) else f.split('/')[0]
    bydir[d].append(f)
out = ['# Files left out of the build, and why', '',
       'Generated from the compiler errors of the exclusion loop: per directory, the files still listed in',
       'compile-excludes.txt and the names that the compiler could not resolve in them most often (a type, member or',
       'package that no file holds yet, or one held under another name), or the commonest other error. A file whose own',
       'errors are gone stays out while it depends on one that is out.', '']
for d in sorted(bydir, key=lambda d: -len(bydir[d])):
    c = collections.Counter()
    for f in bydir[d]:
        for k in {key(m) for m in first.get(f, [])}: c[k] += 1
    top = ', '.join(f'`{k}` ({n})' for k, n in c.most_common(6)) or 'depends on files that are left out'
    out.append(f'- `{d}/` — {len(bydir[d])} files: {top}')
open(os.path.join(loop, 'EXCLUDED.md'), 'w').write('\n'.join(out) + '\n')
print(len(ex), 'files,', len(bydir), 'directories')
