#!/usr/bin/env python3
"""The Android steps of the Maven build, which Gradle's Android plugin would run.

  unpack <libs target>        AAR classes into target/classes, their res and manifests into target/aar-res,
                              test AARs into target/test-aar-classes
  prepare <app basedir>       filtered copy of src/main/java (files named like processor output and those
                              listed in build/excluded-sources.txt stay out), aapt v1 (R for the app and
                              every library package, the resource apk), ViewBinding classes for layouts
                              whose binding class is not in the tree, Robolectric's test_config
  overlay <app basedir>       the tree's own copies of processor output over kapt's
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PKG = 'com.jalvotro.mtwa'
# Files that Hilt, Dagger and Room generate: kapt writes its own, the tree's copy is laid over it.
GENERATED = re.compile(r'(_Factory|_Provide\w*Factory|_GeneratedInjector|_HiltComponents|_ComponentTreeDeps|_Impl|_MembersInjector'
                       r'|_HiltModules.*|_AssistedFactory.*|_HiltModule)\.java$|^(Hilt_|Dagger).*\.java$')
TEST_AARS = {'monitor'}


def unpack(target):
    classes, test_classes, res_root = (os.path.join(target, d) for d in ('classes', 'test-aar-classes', 'aar-res'))
    shutil.rmtree(res_root, ignore_errors=True)
    packages = []
    for name in sorted(os.listdir(os.path.join(target, 'aars'))):
        artifact = re.sub(r'-\d[\w.\-]*\.aar$', '', name)
        out = test_classes if artifact in TEST_AARS else classes
        with zipfile.ZipFile(os.path.join(target, 'aars', name)) as aar:
            for entry in aar.namelist():
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    path = os.path.join(target, 'tmp.jar')
                    with open(path, 'wb') as f:
                        f.write(aar.read(entry))
                    with zipfile.ZipFile(path) as jar:
                        jar.extractall(out, [n for n in jar.namelist()
                                         if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
                    os.remove(path)
            if artifact in TEST_AARS:
                continue
            manifest = aar.read('AndroidManifest.xml').decode()
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            res = [n for n in aar.namelist() if n.startswith('res/') and not n.endswith('/')]
            if res:
                dest = os.path.join(res_root, artifact)
                aar.extractall(dest, res)
                rewrite_res(os.path.join(dest, 'res'))
                packages.append(package)
    with open(os.path.join(res_root, 'packages.txt'), 'w') as f:
        f.write(':'.join(sorted(set(packages))))


def rewrite_res(res):
    """Makes aapt2-era library resources readable by aapt v1 against the API 29 framework."""
    for folder in os.listdir(res):
        if re.search(r'-v(3\d|[4-9]\d)\b', folder):
            shutil.rmtree(os.path.join(res, folder))
    macros = {}
    for folder in os.listdir(res):
        for name in os.listdir(os.path.join(res, folder)):
            if folder.startswith('values') and name.endswith('.xml'):
                text = open(os.path.join(res, folder, name), encoding='utf-8').read()
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
    for folder in os.listdir(res):
        for name in os.listdir(os.path.join(res, folder)):
            path = os.path.join(res, folder, name)
            if not name.endswith('.xml'):
                continue
            text = open(path, encoding='utf-8').read()
            new = text
            while '@macro/' in new:
                new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)].strip(), new)
            new = re.sub(r'\s*android:lStar="[^"]*"', '', new)
            new = re.sub(r'\s*<attr[^>]*name="android:lStar"[^>]*/>', '', new)
            if folder.startswith('values'):
                new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>',
                             r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
                new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', new)
                new = re_styleables(new)
            else:
                new = re.sub(r'@id/', '@+id/', new)
            if new != text:
                open(path, 'w', encoding='utf-8').write(new)


def re_styleables(text):
    def fix(m):
        seen = set()

        def attr(a):
            name = a.group(1)
            if name in seen:
                return ''
            seen.add(name)
            if name.startswith('android:'):
                return '<attr name="%s"/>' % name
            return a.group(0)
        return re.sub(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?(/>|>.*?</attr>)', attr, m.group(0), flags=re.S)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', fix, text, flags=re.S)


def prepare(base):
    target = os.path.join(base, 'target')
    src = os.path.join(base, 'src/main/java')
    filtered = os.path.join(target, 'src-filtered')
    shutil.rmtree(filtered, ignore_errors=True)
    excluded = excluded_sources(base)
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if GENERATED.search(f) or rel in excluded or rel == 'com/jalvotro/mtwa/R.java':
                continue
            os.makedirs(os.path.join(filtered, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(d, f), os.path.join(filtered, rel))
    gen = os.path.join(target, 'generated-sources')
    r_dir, bindings = os.path.join(gen, 'r'), os.path.join(gen, 'bindings')
    for d in (r_dir, bindings):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
    res_root = os.path.join(base, 'libs/target/aar-res')
    libs = sorted(os.path.join(res_root, d, 'res') for d in os.listdir(res_root) if d != 'packages.txt')
    packages = open(os.path.join(res_root, 'packages.txt')).read().strip()
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(base, 'src/main/AndroidManifest.xml'), '-S', os.path.join(base, 'src/main/res')]
    for lib in libs:
        cmd += ['-S', lib]
    assets = os.path.join(base, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK, '--extra-packages', packages, '-J', r_dir, '-F', os.path.join(target, 'resources.ap_'),
            '--min-sdk-version', '24', '--target-sdk-version', '34']
    subprocess.run(cmd, check=True)
    # The libraries are compiled against android:lStar, which the API 29 framework lacks: point it at lStar.
    for d, _, files in os.walk(r_dir):
        for f in files:
            path = os.path.join(d, f)
            text = open(path, encoding='utf-8').read()
            m = re.search(r'public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);', text)
            if m and 'ColorStateListItem_android_lStar' not in text:
                text = text.replace(m.group(0), m.group(0) + '\n        public static %sint ColorStateListItem_android_lStar=%s;'
                                    % (m.group(1) or '', m.group(2)))
                open(path, 'w', encoding='utf-8').write(text)
    generate_bindings(base, bindings)


def excluded_sources(base):
    path = os.path.join(base, 'build/excluded-sources.txt')
    out = set()
    for line in open(path, encoding='utf-8'):
        line = line.split('#')[0].strip()
        if line:
            out.add('com/jalvotro/mtwa/' + line)
    return out


def overlay(base):
    src = os.path.join(base, 'src/main/java')
    kapt = os.path.join(base, 'target/generated-sources/kapt/compile')
    excluded = excluded_sources(base)
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            owner = os.path.join(os.path.dirname(rel), f.split('_')[0] + '.kt')
            if GENERATED.search(f) and rel not in excluded and owner not in excluded:
                os.makedirs(os.path.join(kapt, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(d, f), os.path.join(kapt, rel))


# ---- ViewBinding, as the Android plugin generates it for a layout ----
VIEW_PACKAGES = {'View': 'android.view', 'SurfaceView': 'android.view', 'TextureView': 'android.view',
                 'ViewStub': 'android.view', 'WebView': 'android.webkit'}
ANDROID_NS = '{http://schemas.android.com/apk/res/android}'


def camel(name, upper):
    parts = [p for p in re.split(r'[_\W]+', name) if p]
    s = ''.join(p[:1].upper() + p[1:] for p in parts)
    return s if upper else s[:1].lower() + s[1:]


def view_class(tag):
    if '.' in tag:
        return tag
    return '%s.%s' % (VIEW_PACKAGES.get(tag, 'android.widget'), tag)


BIND_BODY = '''    int id;
    missingId: {
%s      return new %s(%s);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));'''


def generate_bindings(base, out):
    import xml.etree.ElementTree as ET
    layouts = os.path.join(base, 'src/main/res/layout')
    existing = set(os.listdir(os.path.join(base, 'src/main/java/com/jalvotro/mtwa/databinding')))
    excluded = excluded_sources(base)
    pkg_dir = os.path.join(out, 'com/jalvotro/mtwa/databinding')
    os.makedirs(pkg_dir, exist_ok=True)
    for name in sorted(os.listdir(layouts)) if os.path.isdir(layouts) else []:
        layout = name[:-4]
        cls = camel(layout, True) + 'Binding'
        if cls + '.java' in existing or 'com/jalvotro/mtwa/databinding/%s.java' % cls in excluded:
            continue
        root = ET.parse(os.path.join(layouts, name)).getroot()
        views = []  # (field, id, type, include binding or None)

        def walk(el, is_root):
            vid = el.get(ANDROID_NS + 'id')
            if vid and not is_root:
                vid = vid.split('/')[-1]
                if el.tag == 'include':
                    inc = el.get('layout').split('/')[-1]
                    views.append((camel(vid, False), vid, camel(inc, True) + 'Binding', True))
                else:
                    views.append((camel(vid, False), vid, view_class(el.tag), False))
            for child in el:
                walk(child, False)
        walk(root, True)
        root_type = view_class(root.tag)
        root_id = root.get(ANDROID_NS + 'id')
        fields = ['  @NonNull\n  private final %s rootView;\n' % root_type]
        if root_id:
            fields.append('  @NonNull\n  public final %s %s;\n' % (root_type, camel(root_id.split('/')[-1], False)))
        params = ['@NonNull %s rootView' % root_type] + ['@NonNull %s %s' % (t, f) for f, _, t, _ in views]
        assigns = ['    this.rootView = rootView;']
        if root_id:
            assigns.append('    this.%s = rootView;' % camel(root_id.split('/')[-1], False))
        for f, _, t, _ in views:
            fields.append('  @NonNull\n  public final %s %s;\n' % (t, f))
            assigns.append('    this.%s = %s;' % (f, f))
        finds = []
        for f, vid, t, inc in views:
            finds.append('      id = R.id.%s;\n      View %s_ = ViewBindings.findChildViewById(rootView, id);\n'
                         '      if (%s_ == null) {\n        break missingId;\n      }\n' % (vid, f, f))
        body = '    return new %s(%s);' % (cls, '(%s) rootView' % root_type)
        args = ', '.join(['(%s) rootView' % root_type] +
                         [('%s.bind(%s_)' % (t, f)) if inc else '(%s) %s_' % (t, f) for f, _, t, inc in views])
        java = '''package com.jalvotro.mtwa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.mtwa.R;

public final class %(cls)s implements ViewBinding {
%(fields)s
  private %(cls)s(%(params)s) {
%(assigns)s
  }

  @Override
  @NonNull
  public %(root)s getRoot() {
    return rootView;
  }

  @NonNull
  public static %(cls)s inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static %(cls)s inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.%(layout)s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static %(cls)s bind(@NonNull View rootView) {
%(body)s
  }
}
''' % dict(cls=cls, fields='\n'.join(fields), params=', '.join(params), assigns='\n'.join(assigns),
           root=root_type, layout=layout, body=body if not views else BIND_BODY % (''.join(finds), cls, args))
        with open(os.path.join(pkg_dir, cls + '.java'), 'w', encoding='utf-8') as f:
            f.write(java)


if __name__ == '__main__':
    {'unpack': unpack, 'prepare': prepare, 'overlay': overlay}[sys.argv[1]](sys.argv[2])
