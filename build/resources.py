#!/usr/bin/env python3
"""The resource step of the build (PLAN.md section 3), run by pom.xml in generate-sources.

Merges the app's src/main/res with the res/ of every unpacked AAR under target/aar, after the small
pass that Debian's aapt (v1) needs, pins the ids that the app's resource-id tables hold
(values/public.xml), and links everything against the framework into
  target/generated-sources/r         the R classes: android.AbcApplication, au.net.rentatia.apollo,
                                     app and every library package;
  target/resources.ap_               the resource package that Robolectric loads;
  target/generated-test-resources/com/android/tools/test_config.properties, which points it there.
Usage: resources.py PROJECT_DIR BUILD_DIR FRAMEWORK_APK ANDROID_ALL_JAR
"""
import hashlib, os, re, shutil, subprocess, sys
import xml.etree.ElementTree as ET

project, build, framework, android_all = sys.argv[1:5]
res_app = os.path.join(project, 'src/main/res')
manifest = os.path.join(project, 'src/main/AndroidManifest.xml')
aars = os.path.join(build, 'aar')
merge = os.path.join(build, 'res-merge')
gen = os.path.join(build, 'generated-sources/r')
apk = os.path.join(build, 'resources.ap_')
APP_PACKAGES = ['au.net.rentatia.apollo', 'app']
APP_PACKAGES += ['com.calbedex.android_sdk']  # the bundled stories SDK's own R
APP_PACKAGES += ['app.resources']  # a third name of the app's R that some files import
# Older copies of classes and resources that newer libraries also hold: their declarations give way.
LAST = ('com.android.support.', 'android.arch.', 'com.google.android.exoplayer.')
TYPES = {0x03: 'array', 0x05: 'bool', 0x06: 'color', 0x08: 'drawable', 0x09: 'font',
         0x0a: 'id', 0x0b: 'integer', 0x0d: 'layout', 0x11: 'plurals', 0x12: 'raw', 0x13: 'string',
         0x16: 'xml'}
HIGH_API = re.compile(r'-v(\d+)$')


def framework_attrs():
    dump = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/([A-Za-z0-9_]+):', dump))


FRAMEWORK_ATTRS = framework_attrs()
NEWER_IN_STYLEABLES = {}  # styleable -> the newer framework attributes taken out of it


def note_newer_in_styleables(text):
    for name, body in re.findall(r'<declare-styleable\s+name="([^"]+)"[^>]*>(.*?)</declare-styleable>', text, re.S):
        for attr in re.findall(r'<attr\s+name="android:([A-Za-z0-9_]+)"', body):
            if attr not in FRAMEWORK_ATTRS:
                NEWER_IN_STYLEABLES.setdefault(name.replace('.', '_'), set()).add(attr)


def put_back_newer_attrs(path):
    """The libraries' compiled code reads the index fields of the newer framework attributes (such as
    ColorStateListItem_android_lStar): each goes back into its styleable, with its id on the SDK that
    Robolectric runs (android-all's android.R.attr), and the styleable's indices are renumbered."""
    if not NEWER_IN_STYLEABLES:
        return
    text = open(path, encoding='utf-8').read()
    arrays = dict(re.findall(r'public static final int\[\] (\w+) = \{([^}]*)\};', text))
    for styleable, attrs in NEWER_IN_STYLEABLES.items():
        if styleable not in arrays:
            continue
        ids = [int(v, 16) for v in re.findall(r'0x[0-9a-fA-F]+', arrays[styleable])]
        fields = re.findall(r'public static final int (%s_(\w+))\s*=\s*(\d+);' % re.escape(styleable), text)
        owned = {f: int(i) for f, rest, i in fields
                 if not any(a != styleable and a.startswith(styleable + '_') and f.startswith(a + '_') for a in arrays)}
        by_name = {f: ids[i] for f, i in owned.items()}
        for attr in attrs:
            if attr in ANDROID_ATTR_IDS:
                by_name['%s_android_%s' % (styleable, attr)] = ANDROID_ATTR_IDS[attr]
        new_ids = sorted(set(by_name.values()))
        text = text.replace('public static final int[] %s = {%s};' % (styleable, arrays[styleable]),
                            'public static final int[] %s = {\n            %s\n        };'
                            % (styleable, ', '.join('0x%08x' % i for i in new_ids)))
        for f in owned:
            text = re.sub(r'public static final int %s\s*=\s*\d+;' % f,
                          'public static final int %s = %d;' % (f, new_ids.index(by_name[f])), text)
        added = [f for f in by_name if f not in owned]
        text = text.replace('public static final int[] %s = {' % styleable,
                            ''.join('public static final int %s = %d;\n        ' % (f, new_ids.index(by_name[f])) for f in added)
                            + 'public static final int[] %s = {' % styleable, 1)
    open(path, 'w', encoding='utf-8').write(text)


def android_attr_ids():
    out = subprocess.run(['javap', '-classpath', android_all, '-constants', 'android.R$attr'],
                         capture_output=True, text=True).stdout
    return {n: int(v) for n, v in re.findall(r'int (\w+) = (-?\d+);', out)}


ANDROID_ATTR_IDS = android_attr_ids()


def newer_framework_attrs(text):
    """Takes out the uses of framework attributes newer than the framework that aapt links against."""
    missing = lambda n: n not in FRAMEWORK_ATTRS
    text = re.sub(r'<attr\s+name="android:([A-Za-z0-9_]+)"\s*/>', lambda m: '' if missing(m.group(1)) else m.group(0), text)
    text = re.sub(r'<item\s+name="android:([A-Za-z0-9_]+)"[^>]*?(/>|>.*?</item>)', lambda m: '' if missing(m.group(1)) else m.group(0), text, flags=re.S)
    return re.sub(r'\sandroid:([A-Za-z0-9_]+)="[^"]*"', lambda m: '' if missing(m.group(1)) else m.group(0), text)


def libraries():
    """(name, res dir, package) of each unpacked AAR that carries resources, newer libraries first."""
    found = []
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        res = os.path.join(aars, name, 'res')
        man = os.path.join(aars, name, 'AndroidManifest.xml')
        if not os.path.isdir(res) or not os.listdir(res) or not os.path.isfile(man):
            continue
        package = ET.parse(man).getroot().get('package')
        found.append((name, res, package))
    return sorted(found, key=lambda f: f[0].startswith(LAST))


def attr_shape(el):
    return (el.get('format') or '', tuple(sorted(c.tag for c in el)))


def macros(src):
    """name -> value of the <macro> elements of one res/ (aapt v1 knows none: they are written out)."""
    found = {}
    for folder in os.listdir(src):
        if folder.startswith('values'):
            for f in os.listdir(os.path.join(src, folder)):
                text = open(os.path.join(src, folder, f), encoding='utf-8', errors='replace').read()
                found.update(re.findall(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', text))
    return found


def copy_library(name, src, dst, attrs):
    """Copies one library's res/ with what aapt v1 cannot read taken out; attrs holds the attr
    declarations seen so far (name -> shape), a later incompatible one gives way."""
    macro = macros(src)
    for folder in os.listdir(src):
        m = HIGH_API.search(folder)
        if m and int(m.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for f in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, f), os.path.join(dst, folder, f)
            if not f.endswith('.xml'):
                shutil.copyfile(s, d)
                continue
            text = open(s, encoding='utf-8').read()
            text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macro[m.group(1)].strip(), text)
            note_newer_in_styleables(text)
            text = newer_framework_attrs(text)
            if not folder.startswith('values'):
                open(d, 'w', encoding='utf-8').write(text)
                continue
            text = re.sub(r'<macro\b[^>]*?(/>|>.*?</macro>)', '', text, flags=re.S)
            text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<dimen\s+name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
            text = fix_attrs(text, attrs, name.startswith(LAST))
            open(d, 'w', encoding='utf-8').write(text)


ATTR = re.compile(r'<attr\b([^>]*?)(?:/>|>(.*?)</attr>)', re.S)


def fix_attrs(text, attrs, older):
    """Keeps one declaration of each attribute: a later one in another format, or any in an older
    library (LAST) that a newer one already declares, gives way (inside a styleable it stays as a
    reference); the same attribute twice in one styleable, and a format given to a framework
    attribute, are dropped."""
    if '<attr' not in text:
        return text
    blocks = [(m.start(), m.end()) for m in re.finditer(r'<declare-styleable\b.*?</declare-styleable>', text, re.S)]
    seen = set()

    def replace(m):
        head, body = m.group(1), m.group(2) or ''
        name = re.search(r'name="([^"]+)"', head).group(1)
        fmt = re.search(r'format="([^"]+)"', head)
        block = next((b for b in blocks if b[0] <= m.start() < b[1]), None)
        if block is not None:
            if (block, name) in seen:
                return ''
            seen.add((block, name))
        if not fmt and not body.strip():
            return m.group(0)
        ref = '' if block is None else '<attr name="%s"/>' % name
        if name.startswith('android:'):
            return ref
        shape = (fmt.group(1) if fmt else '', tuple(re.findall(r'<(enum|flag)\s[^>]*?name="([^"]+)"[^>]*?value="([^"]+)"', body)))
        if name in attrs and (older or attrs[name] != shape):
            return ref
        attrs.setdefault(name, shape)
        return m.group(0)

    return ATTR.sub(replace, text)


def table_ids():
    """(type, name) -> id from the app's resource-id tables: `int name = 0x7f.......;` in the sources."""
    ids = {}
    pat = re.compile(r'\bint\s+([A-Za-z_][A-Za-z0-9_]*)\s*=\s*(0x7f[0-9a-fA-F]{6}|21[0-4]\d{7})\s*;')
    for top, _, files in os.walk(os.path.join(project, 'src/main/java')):
        for f in files:
            if f.endswith('.java'):
                for name, value in pat.findall(open(os.path.join(top, f), encoding='utf-8').read()):
                    v = int(value, 0)
                    t = TYPES.get((v >> 16) & 0xff)
                    if t and v >> 24 == 0x7f:
                        ids[(t, name)] = v
    return ids


def defined(dirs):
    """The (type, name) of every resource that the res dirs define."""
    out = set()
    values_types = {'string': 'string', 'color': 'color', 'bool': 'bool', 'integer': 'integer',
                    'plurals': 'plurals', 'array': 'array', 'string-array': 'array',
                    'integer-array': 'array', 'drawable': 'drawable'}
    for d in dirs:
        for folder in os.listdir(d):
            kind = folder.split('-')[0]
            for f in os.listdir(os.path.join(d, folder)):
                path = os.path.join(d, folder, f)
                if kind != 'values':
                    out.add((kind, f.split('.')[0]))
                if not f.endswith('.xml'):
                    continue
                text = open(path, encoding='utf-8', errors='replace').read()
                out.update(('id', n) for n in re.findall(r'@\+id/([A-Za-z0-9_]+)', text))
                if kind == 'values':
                    for tag, attrs in re.findall(r'<([a-z-]+)((?:\s+[a-zA-Z:]+="[^"]*")*)\s*/?>', text):
                        name = re.search(r'\bname="([^"]+)"', attrs)
                        typ = re.search(r'\btype="([^"]+)"', attrs)
                        if not name:
                            continue
                        if tag == 'item' and typ:
                            out.add((typ.group(1), name.group(1)))
                        elif tag in values_types:
                            out.add((values_types[tag], name.group(1)))
    return out


def compile_library_r(packages):
    """The libraries' R classes (the same table under each package) are compiled here, once for each
    change of the table, into target/classes; only the app's own three stay sources of the build."""
    own = [p.replace('.', '/') + '/R.java' for p in ['android.AbcApplication'] + APP_PACKAGES]
    table = open(os.path.join(gen, own[0]), 'rb').read()
    stamp = os.path.join(build, 'library-r.stamp')
    digest = hashlib.sha256(table).hexdigest()
    lib_dir = os.path.join(build, 'generated-sources/r-lib')
    shutil.rmtree(lib_dir, ignore_errors=True)
    files = []
    for top, _, names in os.walk(gen):
        for f in names:
            rel = os.path.relpath(os.path.join(top, f), gen)
            if f == 'R.java' and rel not in own:
                os.makedirs(os.path.dirname(os.path.join(lib_dir, rel)), exist_ok=True)
                os.replace(os.path.join(gen, rel), os.path.join(lib_dir, rel))
                files.append(os.path.join(lib_dir, rel))
    if os.path.isfile(stamp) and open(stamp).read() == digest:
        return
    out = os.path.join(build, 'classes')
    os.makedirs(out, exist_ok=True)
    subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-d', out] + files, check=True)
    open(stamp, 'w').write(digest)


def drop_stale_classes():
    """The app's classes from an earlier build go (everything in target/classes newer than the library
    R classes), so that a file just left out cannot be stood in for by its old class file."""
    stamp = os.path.join(build, 'library-r.stamp')
    if not os.path.isfile(stamp):
        return
    since = os.path.getmtime(stamp)
    for top, _, names in os.walk(os.path.join(build, 'classes')):
        for f in names:
            path = os.path.join(top, f)
            if os.path.getmtime(path) > since:
                os.remove(path)


def main():
    drop_stale_classes()
    shutil.rmtree(merge, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    app_copy = os.path.join(merge, '0-app')
    if os.path.isdir(res_app):
        shutil.copytree(res_app, app_copy)
    os.makedirs(os.path.join(app_copy, 'values'), exist_ok=True)
    dirs, packages, attrs = [app_copy], list(APP_PACKAGES), {}
    for name, res, package in libraries():
        dst = os.path.join(merge, name)
        copy_library(name, res, dst, attrs)
        dirs.append(dst)
        if package not in packages:
            packages.append(package)
    have = defined(dirs)
    pins = sorted((v, t, n) for (t, n), v in table_ids().items() if (t, n) in have)
    with open(os.path.join(app_copy, 'values', 'public.xml'), 'w', encoding='utf-8') as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for v, t, n in pins:
            if t == 'id':  # declared here too: aapt checks pins before it reads the @+id of other dirs
                out.write('  <item type="id" name="%s"/>\n' % n)
            out.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (t, n, v))
        out.write('</resources>\n')
    os.makedirs(gen, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', framework, '-J', gen, '-F', apk,
           '--extra-packages', ':'.join(packages)]
    for d in dirs:
        cmd += ['-S', d]
    assets = os.path.join(project, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    run = subprocess.run(cmd, capture_output=True, text=True)
    sys.stdout.write(''.join(l + '\n' for l in run.stderr.splitlines() if 'warning' not in l.lower()))
    if run.returncode:
        sys.exit('aapt failed')
    for top, _, names in os.walk(gen):
        for f in names:
            if f == 'R.java':
                put_back_newer_attrs(os.path.join(top, f))
    compile_library_r(packages)
    cfg = os.path.join(build, 'generated-test-resources/com/android/tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as out:
        out.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=android.AbcApplication\n'
                  % (manifest, apk))
        if os.path.isdir(assets):
            out.write('android_merged_assets=%s\n' % assets)


main()
