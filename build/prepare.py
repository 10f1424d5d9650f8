#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for, run at generate-sources:
1. with --sources, copies src/main/java to target/included-src, less the files the pom still
   excludes (the next argument);
2. unpacks the AARs that copy-dependencies put in target/aars: classes.jar into target/classes
   (androidx.test's into target/test-classes), res/ and the manifest package kept for aapt;
3. runs Debian's aapt: R for the app, com.veltevio.basic_lib and each library, and target/resources.ap_;
4. writes Robolectric's test_config.properties;
5. generates the view-binding classes com.ll.llgame.databinding.* from src/main/res/layout."""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, 'target')
GEN = os.path.join(TARGET, 'generated-sources', 'android')
RES = os.path.join(BASE, 'src', 'main', 'res')
MANIFEST = os.path.join(BASE, 'src', 'main', 'AndroidManifest.xml')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.ll.llgame'
TEST_ONLY = ('monitor-', 'espresso-')
ANDROID_NS = '{http://schemas.android.com/apk/res/android}'


def copy_sources(excluded):
    src = os.path.join(BASE, 'src', 'main', 'java')
    dst = os.path.join(TARGET, 'included-src')
    skip = {os.path.normpath(e) for e in excluded}
    wanted = set()
    for root, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), src)
            if rel not in skip:
                wanted.add(rel)
    for root, _, files in os.walk(dst):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), dst)
            if rel not in wanted:
                os.remove(os.path.join(dst, rel))
    for rel in wanted:
        s, d = os.path.join(src, rel), os.path.join(dst, rel)
        if not os.path.exists(d) or open(s, 'rb').read() != open(d, 'rb').read():
            os.makedirs(os.path.dirname(d), exist_ok=True)
            shutil.copyfile(s, d)


def unpack_aars():
    """Returns (res dirs, manifest packages) of the libraries."""
    res_dirs, packages = [], []
    aars = os.path.join(TARGET, 'aars')
    for name in sorted(os.listdir(aars)):
        out = os.path.join(TARGET, 'aar', name[:-4])
        if not os.path.isdir(out):
            with zipfile.ZipFile(os.path.join(aars, name)) as z:
                z.extractall(out)
            classes = os.path.join(out, 'classes.jar')
            if os.path.exists(classes):
                dest = 'test-classes' if name.startswith(TEST_ONLY) else 'classes'
                with zipfile.ZipFile(classes) as z:
                    z.extractall(os.path.join(TARGET, dest))
        if name.startswith(TEST_ONLY):
            continue
        if os.path.isdir(os.path.join(out, 'res')):
            res_dirs.append(os.path.join(out, 'res'))
            packages.append(ET.parse(os.path.join(out, 'AndroidManifest.xml')).getroot().get('package'))
    return res_dirs, packages


def run_aapt(res_dirs, packages):
    os.makedirs(GEN, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', GEN, '-M', MANIFEST, '-S', RES]
    for r in res_dirs:
        cmd += ['-S', r]
    cmd += ['-I', FRAMEWORK, '--extra-packages', ':'.join(packages + ['com.veltevio.basic_lib']),
            '-F', os.path.join(TARGET, 'resources.ap_')]
    subprocess.run(cmd, check=True)


def write_test_config():
    d = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n'
                % (os.path.join(TARGET, 'resources.ap_'), MANIFEST, APP_PACKAGE))


def camel(name, first_upper):
    parts = [p for p in name.split('_') if p]
    s = ''.join(p[0].upper() + p[1:] for p in parts)
    return s if first_upper else s[0].lower() + s[1:]


VIEW_PACKAGES = {'View': 'android.view', 'ViewGroup': 'android.view', 'ViewStub': 'android.view',
                 'SurfaceView': 'android.view', 'TextureView': 'android.view', 'WebView': 'android.webkit'}


def view_type(tag):
    if '.' in tag:
        return tag
    return VIEW_PACKAGES.get(tag, 'android.widget') + '.' + tag


def generate_bindings():
    layout_dir = os.path.join(RES, 'layout')
    out = os.path.join(GEN, 'com', 'll', 'llgame', 'databinding')
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    if not os.path.isdir(layout_dir):
        return
    for file in sorted(os.listdir(layout_dir)):
        if not file.endswith('.xml'):
            continue
        layout = file[:-4]
        root = ET.parse(os.path.join(layout_dir, file)).getroot()
        cls = camel(layout, True) + 'Binding'
        fields = []
        for el in root.iter():
            vid = el.get(ANDROID_NS + 'id')
            if not vid or not vid.startswith('@+id/') or el.tag in ('merge', 'requestFocus'):
                continue
            rid = vid[5:]
            if el.tag == 'include':
                typ = camel(el.get('layout').split('/')[-1], True) + 'Binding'
            elif el.tag == 'view':
                typ = el.get('class')
            else:
                typ = view_type(el.tag)
            fields.append((typ, camel(rid, False), rid, el.tag == 'include'))
        root_type = 'android.view.View' if root.tag in ('merge', 'include', 'view') else view_type(root.tag)
        lines = ['package com.ll.llgame.databinding;', '',
                 '/** Generated from res/layout/%s.xml by build/prepare.py. */' % file,
                 'public final class %s {' % cls,
                 '  private final %s rootView;' % root_type]
        for typ, name, _, _ in fields:
            lines.append('  public final %s %s;' % (typ, name))
        args = ', '.join(['%s rootView' % root_type] + ['%s %s' % (t, n) for t, n, _, _ in fields])
        lines.append('  private %s(%s) {' % (cls, args))
        lines.append('    this.rootView = rootView;')
        for _, name, _, _ in fields:
            lines.append('    this.%s = %s;' % (name, name))
        lines += ['  }', '',
                  '  public %s getRoot() { return rootView; }' % root_type, '',
                  '  public static %s inflate(android.view.LayoutInflater inflater) {' % cls,
                  '    return inflate(inflater, null, false);', '  }', '',
                  '  public static %s inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {' % cls,
                  '    android.view.View root = inflater.inflate(com.ll.llgame.R.layout.%s, parent, false);' % layout,
                  '    if (attachToParent) parent.addView(root);',
                  '    return bind(root);', '  }', '',
                  '  public static %s bind(android.view.View rootView) {' % cls]
        names = []
        for typ, name, rid, include in fields:
            lines.append('    android.view.View %sView = rootView.findViewById(com.ll.llgame.R.id.%s);' % (name, rid))
            lines.append('    if (%sView == null) throw new NullPointerException("Missing required view with ID: %s");' % (name, rid))
            names.append('%s.bind(%sView)' % (typ, name) if include else '(%s) %sView' % (typ, name))
        lines.append('    return new %s(%s);' % (cls, ', '.join(['(%s) rootView' % root_type] + names)))
        lines += ['  }', '}', '']
        with open(os.path.join(out, cls + '.java'), 'w') as f:
            f.write('\n'.join(lines))


def write_classpath(res_dirs):
    """Class path of the Android side, for compiling single files outside Maven."""
    m2 = os.path.expanduser('~/.m2/repository')
    jars = [os.path.join(TARGET, 'classes')]
    for root, _, files in os.walk(m2):
        for f in files:
            if f.endswith('.jar') and re.search(r'(android-all-15-robolectric-14663667-2|eventbus-3\.2\.0|protobuf-java-3\.25\.5|kotlin-stdlib-2\.1\.21|annotation-1\.8\.1|collection-1\.1\.0|lifecycle-common-2\.1\.0|core-common-2\.1\.0|disklrucache-4\.12\.0|annotations-4\.12\.0|constraintlayout-solver-1\.1\.3)\.jar$', f):
                jars.append(os.path.join(root, f))
    with open(os.path.join(TARGET, 'cp.txt'), 'w') as f:
        f.write(':'.join(jars))


def main():
    if sys.argv[1:2] == ['--sources']:
        copy_sources(' '.join(sys.argv[2:]).split())
    res_dirs, packages = unpack_aars()
    run_aapt(res_dirs, packages)
    write_test_config()
    generate_bindings()
    write_classpath(res_dirs)


if __name__ == '__main__':
    main()
