#!/usr/bin/perl
# Rewrites a library's res/ in place into what Debian's aapt 1 reads:
# aapt2-only syntax and attributes newer than API 29 go.
use strict;
use warnings;
use File::Find;
use File::Path qw(remove_tree);

my $res = shift or die "usage: sanitize-res.pl RES_DIR\n";

# 1. qualifiers above v29
opendir(my $dh, $res) or die "$res: $!";
for my $d (readdir $dh) {
    remove_tree("$res/$d") if $d =~ /-v(\d+)$/ && $1 > 29;
}
closedir $dh;

my @files;
find(sub { push @files, $File::Find::name if -f && /\.xml$/ }, $res);

# 2. material's <macro> definitions, expanded where they are used
my %macro;
for my $f (@files) {
    open my $in, '<', $f or die; local $/; my $t = <$in>; close $in;
    while ($t =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}gs) { $macro{$1} = $2; }
}

for my $f (@files) {
    open my $in, '<', $f or die; local $/; my $t = <$in>; close $in;
    my $o = $t;
    $t =~ s{\s*<macro\s+name="[^"]+"\s*>.*?</macro>}{}gs;
    $t =~ s{\@macro/([\w.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge;
    # 3. <id name=x/>
    $t =~ s{<id\s+name=}{<item type="id" name=}g;
    # 4. format= on android: attributes
    $t =~ s{(<attr\s+name="android:[^"]+")\s+format="[^"]*"}{$1}g;
    $t =~ s{<attr\s+format="[^"]*"\s+(name="android:[^"]+")}{<attr $1}g;
    # 5. android:lStar
    $t =~ s{\s*<attr\s+name="android:lStar"\s*/>}{}g;
    $t =~ s{\s+android:lStar="[^"]*"}{}g;
    if ($f !~ m{/values[^/]*/}) {
        # 6. forward references to ids
        $t =~ s{="\@id/}{="\@+id/}g;
    }
    # 7. percent dimens
    $t =~ s{<dimen\s+name="([^"]+)">([-\d.]+%)</dimen>}{<item type="dimen" format="fraction" name="$1">$2</item>}g;
    if ($t ne $o) { open my $out, '>', $f or die; print $out $t; close $out; }
}
